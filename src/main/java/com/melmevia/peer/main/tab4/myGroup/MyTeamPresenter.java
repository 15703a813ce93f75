/*
 * Runs the team-list request through MyTeamModel and turns each outcome into one call on the view.
 * Response code 0 produces a parsed list. A non-zero code or malformed JSON produces getError with
 * 2, and any other failure getError with 1. Each callback first checks mView, so a response that
 * arrives after the view is gone does nothing.
 */
package com.melmevia.peer.main.tab4.myGroup;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.TeamEntity;

import java.lang.reflect.Type;

public class MyTeamPresenter extends MyTeamContract.Presenter {
    private MyTeamModel model;
    private Context context;

    public MyTeamPresenter(Context context) {
        this.model = new MyTeamModel();
        this.context = context;

    }

    @Override
    public void group_team_list(String lat, String lng,String states, String pageno) {
        // mView.bindLifecycle is read when the request starts, so the view must be attached then.
        model.group_team_list(context, lat, lng,states, pageno,  mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    if (getCode(s).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic type
                        // BaseListEntity<TeamEntity>, so Gson can build TeamEntity rows.
                        Type type = new TypeToken<BaseListEntity<TeamEntity>>() {
                        }.getType();
                        BaseListEntity entity = (BaseListEntity) getObject(s, type);
                        mView.group_team_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

}
