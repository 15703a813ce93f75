/*
 * Couples the binding screen to its presenter. The presenter's methods start the requests, and the
 * View methods are called back on success. bindLifecycle supplies the transformer that ties each
 * request to the view's lifecycle.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BindingMobileContract {

    interface View extends BaseView {
        /**
         * Called only after a bind request returns code "0" while the view is still attached.
         */
        void user_bound_phone();

        void send_sms();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<BindingMobileContract.View> {
        /**
         * 绑定手机号
         */
        public abstract void user_bound_phone(String phone, String code, String  phone_num);

        /**
         * 发送验证码
         */
        public abstract void send_sms(String phone, String sms_type, String  phone_num);
    }
}
