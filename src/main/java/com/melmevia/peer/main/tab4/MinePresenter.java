/*
 * Fetches the user's profile through the model and, when the response code is "0", parses the data
 * part with Gson into a UserEntity for the view.
 */
package com.melmevia.peer.main.tab4;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;

public class MinePresenter extends MineContract.Presenter {

    private MineModel model = new MineModel();
    private Context context;

    public MinePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_data() {
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                // The view can be detached before the response arrives; the null check skips the
                // update in that case.
                if (mView != null) {
                    // Any other code is dropped here, so the view keeps its previous contents.
                    if (getCode(t).equals("0")) {
                        UserEntity data = new Gson().fromJson(getData(t), UserEntity.class);
                        mView.user_get_data(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
