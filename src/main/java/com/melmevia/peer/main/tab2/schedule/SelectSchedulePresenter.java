/*
 * Connects SelectScheduleActivity to SelectScheduleModel. Each view request is forwarded to the
 * model together with the view's lifecycle transformer. Each raw string response is checked with
 * getCode before the view is called back, and the view is called only while it is still attached.
 * A failed load sends null, so the view clears its selection. A failed submit calls nothing back,
 * so the screen stays as it was.
 */
package com.melmevia.peer.main.tab2.schedule;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.ScheduleEntity;

public class SelectSchedulePresenter extends SelectScheduleContract.Presenter {
    private Context context;
    private SelectScheduleModel model;

    public SelectSchedulePresenter(Context context) {
        this.context = context;
        // The model is created as a raw type, so the String listener and transformer reach it
        // without type checks.
        model = new SelectScheduleModel();
    }

    @Override
    public void itinerary_action(String id, String start, String end) {
        model.itinerary_action(context, id, start, end, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only a code of "0" counts as a successful submit. Any other code is
                        // ignored without telling the view.
                        if (mView != null && getCode(s).equals("0")) {
                            mView.itinerary_action();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void itinerary_data(String id) {
        model.itinerary_data(context, id, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // A non-"0" code falls to the else branch, which calls mView only when it
                        // is attached.
                        if (mView != null && getCode(s).equals("0")) {
                            Gson gson = new Gson();
                            // getData extracts the payload part of the response, which Gson maps
                            // onto ScheduleEntity.
                            ScheduleEntity entity = gson.fromJson(getData(s), ScheduleEntity.class);
                            mView.itinerary_data(entity);
                        } else if (mView != null) {
                            mView.itinerary_data(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A network or parsing error is handled like an empty result, which
                            // resets the calendar.
                            mView.itinerary_data(null);
                        }
                    }
                });
    }
}
