/*
 * Passes the change screen's requests to ChangeMobileModel and reads each response string. If the
 * view is attached and getCode returns "0", the matching View callback runs. Otherwise the text
 * from getMessage is shown as a toast. The constructor's context is passed as the loading context
 * for both requests.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import android.content.Context;

import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.ToastUtil;

public class ChangeMobilePresenter extends ChangeMobileContract.Presenter {
    private ChangeMobileModel model;
    /**
     * Context given to the model as the loading context for every request.
     */
    private Context context;

    public ChangeMobilePresenter(Context context) {
        model = new ChangeMobileModel();
        this.context = context;
    }

    @Override
    public void user_set_phone(String phone, String code, String phone_num) {
        // mView.bindLifecycle() is read when the request starts, so the view must be attached
        // before this call.
        model.user_set_phone(context, phone, code, phone_num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String readResult) {
                // If the view is gone, the else branch runs, so even a "0" answer only shows the
                // message toast.
                if (mView != null && getCode(readResult).equals("0")) {
                    mView.user_set_phone();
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
    public void send_sms(String phone, String phone_num) {
        // No SMS type is passed on from here; the model supplies its own fixed value.
        model.send_sms(context, phone, phone_num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String readResult) {
                // Only a "0" code with an attached view starts the countdown through the view's
                // send_sms.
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
