/*
 * Sends the message screen's requests through MessageModel and turns the replies into view calls.
 * Replies arrive as JSON strings. A code of "0" counts as success and is parsed into a
 * BaseListEntity of BroadCastMessageEntity for the list, while other codes and errors become
 * getError with type 2 or 1. Each callback checks mView first, because the view may be detached
 * before the reply arrives.
 */
package com.melmevia.peer.main.tab3.message;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.BroadCastMessageEntity;

public class MessagePresenter extends MessageContract.Presenter {
    private MessageModel model;
    private Context context;

    public MessagePresenter(Context context) {
        model = new MessageModel();
        this.context=context;
    }

    @Override
    public void get_notice_list(String pageNumber) {
        // mView.bindLifecycle() is read when the request starts, so the view must be attached at
        // that point.
        model.get_notice_list(context,pageNumber, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        BaseListEntity <BroadCastMessageEntity> listEntity = (BaseListEntity<BroadCastMessageEntity>) getObject(response,new TypeToken<BaseListEntity<BroadCastMessageEntity>>() {}.getType());
                      mView.get_notice_list(listEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON parse failure is reported as type 2, which the view shows as no data;
                    // any other error is type 1 and shows the error view.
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
    public void update_notice() {
        model.update_notice(context,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // On success the view reloads page one; other codes and errors leave the list
                    // unchanged.
                    if (getCode(response).equals("0")) {
                      mView.update_notice();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }



}
