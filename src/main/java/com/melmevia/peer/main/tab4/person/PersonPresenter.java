/*
 * Runs the profile screen's requests through PersonModel and passes the results back to the view.
 * Each call reads mView.bindLifecycle before the request, so the view must be attached. Replies
 * are parsed only when the code is "0". onError does nothing in all three calls, so a network
 * failure leaves the screen without any callback.
 */
package com.melmevia.peer.main.tab4.person;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.ToastUtil;

public class PersonPresenter extends PersonContract.Presenter {
    /**
     * Raw type: PersonModel is used without a type argument.
     */
    private PersonModel model = new PersonModel();
    private Context context;

    public PersonPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_data() {
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    mView.user_get_data(new Gson().fromJson(getData(t), UserEntity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void user_data_my_info(String avatar, String nickname, String birthday, String gender, String category_ids,
                                  String want_to_go, String country, String province, String city, String area) {
        model.user_data_my_info(context, avatar, nickname, birthday, gender, category_ids, want_to_go, country, province, city, area,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // The else branch runs for any non-"0" code and also when mView is already
                        // null, so the server's message is toasted in both cases.
                        if (mView != null && getCode(s).equals("0")) {
                            mView.user_data_my_info();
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
    public void files_upload(String file_contents) {
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Example: code "0" with data that parses to an UploadEntity reaches files_upload.
                // Code "1" is dropped without a toast, unlike a failed save.
                if (mView != null && getCode(s).equals("0")) {
                    mView.files_upload(new Gson().fromJson(getData(s), UploadEntity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
