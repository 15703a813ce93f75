/*
 * Couples the change screen to its presenter. The presenter starts the SMS and verification
 * requests. On success it calls the View, which uses bindLifecycle to tie requests to its
 * lifecycle.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangeMobileContract {

    interface View extends BaseView {
        /**
         * Called only after verification returns code "0"; the activity then opens the binding
         * screen.
         */
        void user_set_phone();

        void send_sms();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<ChangeMobileContract.View> {
        /**
         * 修改手机号
         */
        public abstract void user_set_phone(String phone, String code, String  phone_num);

        /**
         * 发送验证码
         */
        public abstract void send_sms(String phone, String phone_num);
    }
}
