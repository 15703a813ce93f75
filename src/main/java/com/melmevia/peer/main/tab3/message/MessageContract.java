/*
 * Declares both sides of the message screen: the presenter methods start the notice-list and clear
 * requests, and the view methods of the same names receive their successful results.
 */
package com.melmevia.peer.main.tab3.message;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MessageContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void get_notice_list(BaseListEntity response);
        void update_notice();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void get_notice_list(String pageNumber);
        public abstract void update_notice();
    }
}
