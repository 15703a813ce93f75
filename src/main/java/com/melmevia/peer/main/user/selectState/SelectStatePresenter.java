/*
 * Fetches the country list through SelectStateModel and hands the result to the view. A response
 * code of "0" with the view attached is parsed with Gson into a ZoneEntity and passed to
 * country_list. Any other case calls getError(2).
 */
package com.melmevia.peer.main.user.selectState;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.main.user.zone.ZoneEntity;

/**
 * description  选择国家/地区
 */
public class SelectStatePresenter extends SelectStateContract.Presenter {

    private SelectStateModel model;
    private Context context;

    public SelectStatePresenter(Context context) {
        this.model = new SelectStateModel();
        this.context = context;
    }

    @Override
    public void country_list() {
        // The view must already be attached, because bindLifecycle is read from it before the
        // request starts.
        model.country_list(context,((SelectStateContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {


                if (mView != null && getCode(response).equals("0")) {
                    ZoneEntity entity = new Gson().fromJson(getData(response),ZoneEntity.class);
                    mView.country_list(entity);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
