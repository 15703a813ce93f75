/*
 * Passes the binding screen's requests to BindingMobileModel and reads each response string. If
 * the view is attached and getCode returns "0", the matching View callback runs. Otherwise a toast
 * shows the text from getMessage. The context given at construction is the loading context for
 * every request.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import android.content.Context;

import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.ToastUtil;

public class BindingMobilePresenter extends BindingMobileContract.Presenter {
    /**
     * Raw-typed model, created once per presenter and used for every request.
     */
    private BindingMobileModel model;
    private Context context;

    public BindingMobilePresenter(Context context) {
        model = new BindingMobileModel();
        this.context = context;
    }

    @Override
    public void user_bound_phone(String phone, String code, String phone_num) {
        // mView.bindLifecycle() runs when the request starts, so the view must already be attached
        // when this is called.
        model.user_bound_phone(context, phone, code, phone_num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String readResult) {
                // If the view has gone, the else branch runs, so even a "0" answer shows the
                // message toast instead of the success callback.
                if (mView != null && getCode(readResult).equals("0")) {
                    mView.user_bound_phone();
                } else {
                    ToastUtil.showShortToast(getMessage(readResult));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void send_sms(String phone, String sms_type, String phone_num) {
        // sms_type is passed through unchanged from the activity to the model.
        model.send_sms(context, phone, sms_type, phone_num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String readResult) {
                // The send button's countdown starts only from this success branch, through the
                // view's send_sms.
                if (mView != null && getCode(readResult).equals("0")) {
                    mView.send_sms();
                } else {
                    ToastUtil.showShortToast(getMessage(readResult));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
