/*
 * Pairs the login screen with its presenter. do_login(phone, password, phone_num) is answered by
 * View.do_login with the signed-in user, and do_login2(type, open_id) is answered by
 * View.do_login2.
 */
package com.melmevia.peer.main.user.login;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UserEntity;

import io.reactivex.ObservableTransformer;

public interface LoginContract {

    interface View extends BaseView {

        void do_login(UserEntity entity);

        /**
         * Gets null when the open id is not bound to an account yet.
         */
        void do_login2(UserEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<LoginContract.View> {

        public abstract void do_login(String phone, String password, String phone_num);

        public abstract void do_login2(String type, String open_id);
    }
}
