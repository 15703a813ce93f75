/*
 * Contract for registration: the presenter takes the raw form values, and the view is told when a
 * code was sent and when registration returned a user.
 */
package com.melmevia.peer.main.user.register;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UserEntity;

import io.reactivex.ObservableTransformer;

public interface RegisterContract {

    interface View extends BaseView {

        void do_register(UserEntity entity);

        void send_sms();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View> {

        /**
         * type and openid are empty for a phone sign-up; areaCode is a dialing code such as "86".
         */
        public abstract void do_register(String phone, String pwd, String code, String type, String openid, String areaCode);

        public abstract void send_sms(String phone, String type, String areaCode);
    }
}
