/*
 * Connects the collection screen's view to CollectModel. Each presenter method starts one model
 * request with the view's lifecycle transformer, and an anonymous listener turns the raw JSON
 * string reply into a view callback. A reply counts as a success only when its code is "0". The
 * list request then decodes a BaseListEntity of BroadcastEntity, while shield and delete report 1
 * or 2. Sheiding and collection-create decode the reply's data member into one BroadcastEntity and
 * call the view only on success. Every callback that reaches the view checks mView for null first.
 */
package com.melmevia.peer.main.tab4.collect;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.BroadcastEntity;

public class CollectPresenter extends CollectContract.Presenter {
    /**
     * Raw-typed, so its generic transformer parameter goes unchecked here. It is created once in
     * the constructor and reused for every request.
     */
    private CollectModel model;
    private Context context;

    public CollectPresenter(Context mContext) {
        model = new CollectModel();
        this.context = mContext;
    }



    @Override
    public void user_collection_list(String pageno) {
        model.user_collection_list(context, pageno, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // If mView is null, the null check fails and control goes to the else branch,
                // which checks mView again.
                if (mView != null && getCode(s).equals("0")) {
                    // getObject returns an untyped result, hence the cast. The TypeToken is what
                    // carries the BroadcastEntity element type into Gson at runtime.
                    BaseListEntity<BroadcastEntity> entity = (BaseListEntity<BroadcastEntity>) getObject(s, new TypeToken<BaseListEntity<BroadcastEntity>>() {
                    }.getType());
                    mView.user_collection_list(entity);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null) {
                    // A JsonSyntaxException means a reply arrived but could not be parsed, so it
                    // is reported as 2, the same as a non-"0" code. Any other failure is reported
                    // as 1.
                    if (t instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
    @Override
    public void post_shield(String post_id) {
        model.post_shield(context, post_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // The view gets 1 on success and 2 otherwise. A null mView reaches the else
                // branch, which checks it again.
                if (mView != null && getCode(s).equals("0")) {
                    mView.post_shield(1);
                } else if (mView != null) {
                    mView.post_shield(2);
                }
            }

            @Override
            public void onError(Throwable t) {
                // This branch checks mView for null.
                if (mView != null) mView.post_shield(2);
            }
        });
    }

    @Override
    public void post_delete_data(String post_id) {
        // Reports the same way as post_shield: 1 on code "0", 2 on any other code or on an error.
        model.post_delete_data(context, post_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.post_delete_data(1);
                } else if (mView != null) {
                    mView.post_delete_data(2);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null) mView.post_delete_data(2);
            }
        });
    }

    @Override
    public void sheiding_post(String topic_id){
        model.sheiding_post(context, topic_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    JsonParser parser = new JsonParser();
                    // The code member is compared with "0" through toString(). Any other code, or
                    // no attached view, produces no callback.
                    JsonObject jsonObject = parser.parse(s).getAsJsonObject();
                    String code = jsonObject.get("code").toString();
                    if (code.equals("0")) {
                        Gson gson = new Gson();
                        // The reply string is parsed a second time to pull out the data member,
                        // which Gson maps onto a single BroadcastEntity.
                        BroadcastEntity entity = gson.fromJson(new JsonParser().parse(s).getAsJsonObject().get("data"), BroadcastEntity.class);
                        mView.sheiding_post(entity);
                    }
                }
            }

            // Failures give the view no callback.
            @Override
            public void onError(Throwable t) {}
        });
    }

    @Override
    public void post_collection_create(String topic_id){
        // topic_id is forwarded as the model's post_id. Reply handling matches sheiding_post and
        // ends in the view's post_collection_create.
        model.post_collection_create(context, topic_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(s).getAsJsonObject();
                    String code = jsonObject.get("code").toString();
                    if (code.equals("0")) {
                        Gson gson = new Gson();
                        BroadcastEntity entity = gson.fromJson(new JsonParser().parse(s).getAsJsonObject().get("data"), BroadcastEntity.class);
                        mView.post_collection_create(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {}
        });
    }
}
