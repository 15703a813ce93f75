/*
 * Loads the country list for the zone screen. It asks SelectZoneModel for the raw response string,
 * checks its code, parses the data part into ZoneEntity with Gson and passes the result to the
 * view. The request is tied to the view's lifecycle through bindLifecycle.
 */
package com.melmevia.peer.main.user.zone;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;

public class SelectZonePresenter extends SelectZoneContract.Presenter {

    private SelectZoneModel model = new SelectZoneModel();
    private Context context;

    public SelectZonePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void country_list() {
        // mView must be attached when this runs, since bindLifecycle is called on it immediately.
        model.country_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // The view may have detached before the response arrives; the result is then
                // dropped.
                if (mView == null) {
                    return;
                }
                // Code "0" means success; any other code reports error 2 to the view instead of
                // parsing data.
                if (getCode(s).equals("0")) {
                    ZoneEntity zoneEntity = new Gson().fromJson(getData(s), ZoneEntity.class);
                    mView.country_list(zoneEntity);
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
