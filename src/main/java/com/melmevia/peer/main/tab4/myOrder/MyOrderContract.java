/*
 * Couples the order list screen and its presenter: the view supplies a lifecycle transformer and
 * receives list results, and the presenter fetches a page by its number.
 */
package com.melmevia.peer.main.tab4.myOrder;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyOrderContract {


    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void order_order_list(BaseListEntity entity);
    }

    abstract static class Presenter extends BasePresenter<MyOrderContract.View> {

        public abstract void order_order_list(String pageno);

    }
}
