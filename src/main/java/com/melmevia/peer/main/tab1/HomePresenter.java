/*
 * Requests share data through HomeModel. When the response code is "0", the data part is parsed
 * with Gson into a ShareEntity and passed to the view.
 */
package com.melmevia.peer.main.tab1;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.ShareEntity;

public class HomePresenter extends HomeContract.Presenter {

    private HomeModel model;
    private Context context;

    public HomePresenter(Context context) {
        model = new HomeModel();
        this.context = context;
    }

    @Override
    public void share_data() {
        // The view supplies the lifecycle transformer, so mView must be attached when this call is
        // made.
        model.share_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                // The response is dropped if the view has detached while the request was in
                // flight.
                if (mView == null) {
                    return;
                }
                if (getCode(t).equals("0")) {
                    Gson gson = new Gson();
                    mView.share_data(gson.fromJson(getData(t), ShareEntity.class));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
