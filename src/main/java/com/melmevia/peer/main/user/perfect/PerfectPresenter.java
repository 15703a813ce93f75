/*
 * Presenter for the profile screen. Each call forwards to PerfectModel with the view's lifecycle
 * transformer and reads the raw response string through getCode, getData and getMessage. When the
 * code is "0" and a view is attached, Gson turns the data part into an entity that goes to the
 * view. In every other case the message is shown as a short toast.
 */
package com.melmevia.peer.main.user.perfect;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.ToastUtil;

public class PerfectPresenter extends PerfectContract.Presenter {

    private PerfectModel model = new PerfectModel();
    private Context context;

    public PerfectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void files_upload(String file_contents) {
        // mView is dereferenced here without a check, so a view must already be attached when this
        // is called.
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // A null mView also takes the else branch, so a detached screen still gets the
                // server message as a toast, even for code 0.
                if (mView != null && getCode(s).equals("0")) {
                    mView.files_upload(new Gson().fromJson(getData(s), UploadEntity.class));
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_data_my_info(String avatar, String nickname, String birthday, String gender, String category_ids, String want_to_go, String country, String province, String city, String area) {
        // The response is handled the same way as in files_upload, but the data part is parsed as
        // a UserEntity.
        model.user_data_my_info(context, avatar, nickname, birthday, gender, category_ids, want_to_go, country, province, city, area, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.user_data_my_info(new Gson().fromJson(getData(s), UserEntity.class));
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
