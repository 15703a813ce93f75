/*
 * Turns raw log-page responses into a typed list for the team log screen. It maps failures onto
 * the view's two error types.
 */
package com.melmevia.peer.main.tab2.teamLog;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.TeamLogEntity;

public class TeamLogPresenter extends TeamLogContract.Presenter {
    private final TeamLogModel model = new TeamLogModel();
    private final Context context;

    public TeamLogPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void get_announcement_list(String group_id, String page_no) {
        model.get_announcement_list(context, group_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                // Drops the response if the view has detached while the request was in flight.
                if (mView == null) return;
                if (getCode(json).equals("0")) {
                    // The TypeToken makes TeamLogEntity the list's element type during parsing.
                    // The result is then cast to the raw BaseListEntity that the view accepts.
                    mView.get_announcement_list((BaseListEntity) getObject(json, new TypeToken<BaseListEntity<TeamLogEntity>>() {
                    }.getType()));
                } else {
                    // Type 2 means the server answered with a non-zero code. Type 1, below, means
                    // the request itself failed.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) mView.getError(1);
            }
        });
    }
}
