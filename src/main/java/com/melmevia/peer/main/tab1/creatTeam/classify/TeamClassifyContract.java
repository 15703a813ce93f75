/*
 * Declares the view and presenter pair for the category picker. The presenter loads one category
 * level for a type and id, the view receives that list with the same type echoed back, and the
 * view supplies the lifecycle transformer for each request.
 */
package com.melmevia.peer.main.tab1.creatTeam.classify;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TeamClassifyContract {

    interface View extends BaseView {
        void category_get_list(BaseListEntity jsonArray, int type);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    public abstract class Presenter extends BasePresenter<TeamClassifyContract.View> {

        public abstract void category_get_list(int type, String id);
    }
}
