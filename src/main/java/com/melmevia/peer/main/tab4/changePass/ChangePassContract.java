/*
 * Pairs the change-password screen with its presenter: the presenter takes the new and then the
 * old password, and the view gets a no-argument callback on success plus a lifecycle transformer
 * for requests.
 */
package com.melmevia.peer.main.tab4.changePass;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangePassContract {

    abstract class Presenter extends BasePresenter<ChangePassContract.View> {

        public abstract void user_data_set_info(String new_password, String old_password);
    }

    interface View extends BaseView {

        void user_data_set_info();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
