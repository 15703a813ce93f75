/*
 * Sends the registration and SMS-code requests through RegisterModel and reports the outcome to
 * the attached view. Each response arrives as a string, and a code of "0" counts as success. For
 * registration, the data part of a successful response is parsed with Gson into a UserEntity for
 * the view. Any other code, or a detached view, shows the response message as a short toast.
 */
package com.melmevia.peer.main.user.register;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.ToastUtil;

public class RegisterPresenter extends RegisterContract.Presenter {

    private RegisterModel model;
    private Context context;

    public RegisterPresenter(Context context) {
        this.model = new RegisterModel();
        this.context = context;
    }

    @Override
    public void do_register(String phone, String pwd, String code, String nickname, String invite_code,String areaCode) {
        // The view must be attached when this is called, because its bindLifecycle transformer is
        // fetched before the request starts.
        model.do_register(context, phone, pwd, code, nickname, invite_code, areaCode, ((RegisterContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {

                if (mView != null && getCode(response).equals("0")) {
                    UserEntity entity = new Gson().fromJson(getData(response),UserEntity.class);
                    mView.do_register(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void send_sms(String phone, String type,String areaCode) {
        // The same lifecycle precondition applies here; on success the view only gets a signal,
        // with no data.
        model.send_sms(context, phone, type, areaCode,((RegisterContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {

                if (mView != null && getCode(response).equals("0")) {
                    mView.send_sms();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
