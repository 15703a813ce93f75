/*
 * Pairs presenter requests with view callbacks for password recovery: the presenter's
 * find_password and send_sms report success by calling the view method of the same name, and
 * bindLifecycle supplies the transformer that ties each request to the view's lifecycle.
 */
package com.melmevia.peer.main.user.findpass;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FindPassContract {

    interface View extends BaseView {

        void find_password();

        void send_sms();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<FindPassContract.View> {

        public abstract void find_password(String phone, String code, String password, String phone_num);

        public abstract void send_sms(String phone, String type, String phone_num);
    }

}
