/*
 * Declares the dissolve exchange between the team management screen and its presenter: the
 * presenter takes a team id, and the view receives a 1 or 2 outcome flag.
 */
package com.melmevia.peer.main.tab2.teamManage;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TeamManageContract {
    abstract class Presenter extends BasePresenter<TeamManageContract.View> {
        public abstract void group_dissolve(String id);
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void group_dissolve(int id);
    }
}
