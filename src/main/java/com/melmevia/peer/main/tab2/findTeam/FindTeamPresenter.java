/*
 * Turns server replies for the find-team screen into view callbacks. Each request hands the view's
 * lifecycle transformer to FindTeamModel, and replies are ignored once mView is null. A body whose
 * code is "0" counts as success; anything else becomes an error code that the activity uses to
 * choose what to show.
 */
package com.melmevia.peer.main.tab2.findTeam;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.utils.ToastUtil;

public class FindTeamPresenter extends FindTeamContract.Presenter {
    private FindTeamModel model;
    private Context context;

    public FindTeamPresenter(Context context) {
        this.model = new FindTeamModel();
        this.context = context;
    }

    @Override
    public void group_get_list(String type, String country, String my_lat, String my_lng, String page_no) {
        model.group_get_list(context, type, country, my_lat, my_lng, page_no, ((FindTeamContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    if (getCode(t).equals("0")) {
                        // A TypeToken keeps TeamEntity as the element type when getObject parses
                        // the body into a BaseListEntity.
                        BaseListEntity<TeamEntity> entity = (BaseListEntity<TeamEntity>) getObject(t, new TypeToken<BaseListEntity<TeamEntity>>() {
                        }.getType());
                        ((FindTeamContract.View) mView).group_get_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON syntax error is reported like a non-zero code, as 2 (no-data view);
                    // any other failure is reported as 1 (error view).
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void group_create_user(String group_id) {
        model.group_create_user(context, group_id, ((FindTeamContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    if (getCode(t).equals("0")) {
                        mView.group_create_user(1);
                    } else {
                        // A rejected join shows the server's message before reporting 2; a failed
                        // request reports 2 without a message.
                        ToastUtil.showShortToast(getMessage(t));
                        mView.group_create_user(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.group_create_user(2);
                }
            }
        });
    }
}
