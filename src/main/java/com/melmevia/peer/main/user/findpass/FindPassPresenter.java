/*
 * Forwards view requests to FindPassModel with the view's lifecycle transformer and reads each
 * string reply. When getCode returns "0" the matching view callback runs; any other code shows the
 * text from getMessage as a toast. Errors passed to onError are ignored.
 */
package com.melmevia.peer.main.user.findpass;

import android.content.Context;

import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.ToastUtil;

public class FindPassPresenter extends FindPassContract.Presenter {

    private FindPassModel model = new FindPassModel();
    private Context context;

    public FindPassPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void find_password(String phone, String code, String password, String phone_num) {
        model.find_password(context,phone, code, password, phone_num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                // The null check covers a view detached before the reply; in that case the else
                // branch still shows the server message as a toast.
                if (mView!=null&&getCode(s).equals("0")){
                    mView.find_password();
                }else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }
        });
    }

    @Override
    public void send_sms(String phone, String type, String phone_num) {
        model.send_sms(context,phone, type, phone_num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                // Success starts the view's countdown; otherwise the server message is shown.
                if (mView!=null&&getCode(s).equals("0")){
                    mView.send_sms();
                }else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }
        });
    }
}
