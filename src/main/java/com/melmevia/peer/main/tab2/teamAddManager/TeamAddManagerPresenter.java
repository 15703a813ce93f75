/*
 * Runs the member-list and admin-creation requests for a view and turns their responses into view
 * callbacks. Each request reads its lifecycle transformer from mView when it starts, so the view
 * must be attached before either method is called. A response code of "0" counts as success. Any
 * other result becomes an error type for the list, or a toast with the server message for admin
 * creation.
 */
package com.melmevia.peer.main.tab2.teamAddManager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.ToastUtil;

public class TeamAddManagerPresenter extends TeamAddManagerContract.Presenter {

    private TeamAddManagerModel model = new TeamAddManagerModel();
    private Context context;

    public TeamAddManagerPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void group_members_list(String type, String group_id, String nickname, String page_no) {
        // The anonymous TypeToken subclass keeps the full generic type, so getObject receives
        // BaseListEntity<UserEntity> rather than a raw BaseListEntity.
        TypeToken<BaseListEntity<UserEntity>> token = new TypeToken<BaseListEntity<UserEntity>>() {
        };
        model.group_members_list(context, type, group_id, nickname, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The else branch runs only while a view is attached, since mView is null after
                // detach.
                if (mView != null && getCode(response).equals("0")) {
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(response, token.getType());
                    mView.group_members_list(baseListEntity);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unparsable JSON is reported as type 2, the same code as a non-zero result; every
                // other failure is type 1.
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

    @Override
    public void group_create_admin(String group_id, String user_id) {
        model.group_create_admin(context, group_id, user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.group_create_admin();
                } else {
                    ToastUtil.showShortToast(getMessage( response));
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
