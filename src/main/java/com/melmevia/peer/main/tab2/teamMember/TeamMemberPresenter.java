/*
 * Runs the member-list request through the model and routes the outcome to the view. A response
 * with code "0" is parsed into a list of UserEntity and delivered. Any other code, and a JSON
 * syntax error, becomes error type 2. Any other failure becomes type 1, which the activity shows
 * as its error view.
 */
package com.melmevia.peer.main.tab2.teamMember;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;

public class TeamMemberPresenter extends TeamMemberContract.Presenter {
    private Context context;
    private TeamMemberModel model = new TeamMemberModel<>();

    public TeamMemberPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void group_members_list(String type, String group_id, String nickname, String page_no) {
        model.group_members_list(context, type, group_id, nickname, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Every callback checks mView first, so a response that arrives with no view
                // attached is dropped.
                if (mView != null && getCode(response).equals("0")) {
                    BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<UserEntity>>() {
                    }.getType());
                    mView.group_members_list(entity);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Malformed JSON is reported like a bad response code, so the screen shows
                    // no-data rather than the error view.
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
