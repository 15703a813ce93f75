package com.melmevia.peer.main.tab2.teamLog;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.TeamLogEntity;

public class TeamLogPresenter extends TeamLogContract.Presenter {
    private Context context;
    private TeamLogModel model = new TeamLogModel<>();

    public TeamLogPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void get_announcement_list(String groupId, String pageNo) {
        model.get_announcement_list(context, groupId, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<TeamLogEntity>>() {
                    }.getType());
                    mView.get_announcement_list(entity);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(e instanceof JsonSyntaxException ? 2 : 1);
                }
            }
        });
    }
}
