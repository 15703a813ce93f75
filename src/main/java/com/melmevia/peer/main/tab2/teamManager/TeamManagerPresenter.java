/*
 * Turns network responses for the administrator screen into view callbacks. Each request is passed
 * to the model with the view's lifecycle transformer; a response whose code is "0" counts as
 * success, and any other code or error becomes a failure callback. List responses are parsed into
 * BaseListEntity<UserEntity> before being handed to the view. Callbacks are skipped when mView is
 * null, so a response that arrives after the view is gone is dropped.
 */
package com.melmevia.peer.main.tab2.teamManager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;

public class TeamManagerPresenter extends TeamManagerContract.Presenter {

    private Context context;

    // 接受View 层传过来的 context
    public TeamManagerPresenter(Context context) {
        // This context is passed to every model call made by this presenter.
        this.context = context;
    }

    /**
     * The model is created when the presenter is, and both requests share it.
     */
    private TeamManagerModel model = new TeamManagerModel();


    @Override
    public void group_members_list(String type, String groupId, String nickname, String pageNo) {
        // mView must be attached when this runs, because the lifecycle transformer is read from it
        // right away.
        model.group_members_list(context, type, groupId, nickname, pageNo, ((TeamManagerContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The TypeToken keeps the UserEntity element type, so the rows come back
                        // as user entities.
                        BaseListEntity listEntity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<UserEntity>>() {
                        }.getType());
                        mView.group_members_list(listEntity);
                    } else {
                        // A response code other than "0" is reported as type 2, so the view does
                        // not show its retry error view.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A parse failure is reported as type 2 and any other error, such as a network
                    // failure, as type 1; only type 1 shows the error view.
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
    public void group_update_admin(String groupId, String uid) {
        model.group_update_admin(context, groupId, uid, ((TeamManagerContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // State 1 tells the view the removal succeeded; state 2 means it failed.
                        mView.group_update_admin(1);
                    } else {
                        mView.group_update_admin(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error during removal reports state 2, which shows the failure toast.
                mView.group_update_admin(2);
            }
        });
    }


}
