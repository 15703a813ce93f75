/*
 * Forwards a password change from the view to ChangePassModel and turns the string reply into
 * either the view's success callback or a toast with the server's message.
 */
package com.melmevia.peer.main.tab4.changePass;

import android.content.Context;

import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.ToastUtil;

public class ChangePassPresenter extends ChangePassContract.Presenter {
    private ChangePassModel model = new ChangePassModel<>();
    private Context context;

    public ChangePassPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_data_set_info(String new_password, String old_password) {
        // mView.bindLifecycle() is read when the request starts, so a view must be attached at
        // that point.
        model.user_data_set_info(context, new_password, old_password, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Code "0" means success; any other code shows the reply's message.
                if (mView != null && getCode(s).equals("0")) {
                    mView.user_data_set_info();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
