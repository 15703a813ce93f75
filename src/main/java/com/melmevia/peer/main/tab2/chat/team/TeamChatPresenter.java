/*
 * Drives the team chat screen's requests. Each method forwards its input to TeamChatModel with the
 * view's lifecycle transformer. On a response whose code is "0", it parses the data part with Gson
 * and passes the entity to the View callback of the same name. Responses with any other code, and
 * errors, produce no view callback. The Context given at construction is reused for every request.
 */
package com.melmevia.peer.main.tab2.chat.team;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;

public class TeamChatPresenter extends TeamChatContract.Presenter {

    private TeamChatModel model = new TeamChatModel();
    private Context context;

    public TeamChatPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void group_get_data(final String groupid) {
        // mView is read here to get the transformer before the request starts, so a view must
        // already be attached; the callback checks mView again because the response arrives later.
        model.group_get_data(context, groupid, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        TeamEntity entity = new Gson().fromJson(getData(response), TeamEntity.class);
                        mView.group_get_data(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void upload_image(String contents, int width, int height) {
        // width and height are not sent with the upload; the captured values are returned to the
        // view together with the parsed UploadEntity.
        model.upload_image(context, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        UploadEntity uploadEntity = new Gson().fromJson(getData(response), UploadEntity.class);
                        mView.upload_image(uploadEntity,width,height);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void upload_vox(String contents) {
        model.upload_vox(context, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        UploadEntity uploadEntity = new Gson().fromJson(getData(response), UploadEntity.class);
                        mView.upload_vox(uploadEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
