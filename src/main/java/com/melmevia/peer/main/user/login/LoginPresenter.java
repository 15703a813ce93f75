/*
 * Runs the two login requests through LoginModel and turns each JSON reply into a UserEntity for
 * the view. Each call passes the view's lifecycle binding and a listener to the model. When a
 * reply's code is "0", the listener parses its data part with Gson, sets the user id as this
 * device's JPush alias and hands the entity to the view. Any other reply shows its message as a
 * short toast.
 */
package com.melmevia.peer.main.user.login;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.ToastUtil;

import java.util.Set;

public class LoginPresenter extends LoginContract.Presenter {

    private LoginModel model = new LoginModel<>();
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void do_login(String openid, String pic_url, String nickname) {
        // mView is dereferenced here to get the lifecycle binding, so a view must be attached
        // before calling.
        model.do_login(context, openid, pic_url, nickname, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                // The toast branch also runs when the view is gone, so a detached screen still
                // gets the server message.
                if (mView != null && getCode(json).equals("0")) {
                    UserEntity userEntity = new Gson().fromJson(getData(json), UserEntity.class);
                    // The alias callback is empty, so a failed alias registration does not stop
                    // the entity reaching the view.
                    JPushInterface.setAlias(context, userEntity.getUser_id(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    mView.do_login(userEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(json));
                }
            }

            // Request errors are dropped here and the view gets no callback.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void do_login2(String openid, String mobile) {
        model.do_login2(context, openid, mobile, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (mView != null && getCode(json).equals("0")) {
                    UserEntity userEntity = new Gson().fromJson(getData(json), UserEntity.class);
                    JPushInterface.setAlias(context, userEntity.getUser_id(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    mView.do_login2(userEntity);
                } else {
                    // On a failed login the view receives null, so its do_login2 must accept a
                    // null entity.
                    if (mView != null) {
                        mView.do_login2(null);
                    }
                    ToastUtil.showShortToast(getMessage(json));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
