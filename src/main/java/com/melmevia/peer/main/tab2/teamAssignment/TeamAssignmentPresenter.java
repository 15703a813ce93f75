/*
 * Runs the captain-transfer screen's requests and turns their responses into view callbacks. Both
 * methods read mView.bindLifecycle() when they start, so they need an attached view. A response
 * code of "0" means success. A failed member list becomes getError(2) for a non-zero code or
 * unparsable JSON and getError(1) otherwise, while a failed transfer shows the server message as a
 * toast.
 */
package com.melmevia.peer.main.tab2.teamAssignment;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.utils.ToastUtil;

public class TeamAssignmentPresenter extends TeamAssignmentContract.Presenter {

    private TeamAssignmentModel model = new TeamAssignmentModel();
    private Context context;

    public TeamAssignmentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void group_members_list(String type, String group_id, String nickname, String page_no) {
        // The anonymous subclass keeps the full generic type, so getObject receives
        // BaseListEntity<UserEntity> rather than a raw BaseListEntity.
        TypeToken<BaseListEntity<UserEntity>> token = new TypeToken<BaseListEntity<UserEntity>>() {
        };
        model.group_members_list(context, type, group_id, nickname, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(response, token.getType());
                    mView.group_members_list(baseListEntity);
                } else if (mView != null) {
                    // Reached only while the view is attached.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                // All error reporting is skipped once the view has detached.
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
    public void group_new_manager(String group_id, String new_user_id) {
        model.group_new_manager(context, group_id, new_user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A null mView also falls into the toast branch, since only the success branch
                // checks it.
                if (mView != null && getCode(response).equals("0")) {
                    mView.group_new_manager();
                } else {
                    ToastUtil.showShortToast( getMessage( response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
