/*
 * Connects a view that shows and acts on BroadcastEntity items to the model's network calls. Each
 * public method passes a JSON body, the context and the view's lifecycle transformer to the
 * matching model request, and an anonymous listener turns the raw JSON reply into one view
 * callback. A reply counts as success only when its code is "0". List replies and single-item
 * replies are then parsed with Gson. The presenter holds only the model and the Context given at
 * construction; mView is inherited.
 */
package com.melmevia.peer.main.tab4.myRelease;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.BroadcastEntity;

public class MyReleasePresenter extends MyReleaseContract.Presenter {

    /**
     * One model per presenter; it performs every request, and each reply comes back through the
     * anonymous listeners below.
     */
    private MyReleaseModel model = new MyReleaseModel();

    private Context context;

    public MyReleasePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void post_get_list(String body) {
        // mView is checked again inside the callbacks because the reply can arrive after the view
        // has gone.
        model.post_get_list(context, body, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null) {
                    if (getCode(data).equals("0")) {
                        // The TypeToken keeps the generic argument at runtime, so getObject can
                        // build BaseListEntity<BroadcastEntity> rather than a raw type; the cast
                        // only restores the static type.
                        BaseListEntity<BroadcastEntity> entity = (BaseListEntity<BroadcastEntity>) getObject(data, new TypeToken<BaseListEntity<BroadcastEntity>>() {
                        }.getType());
                        mView.post_get_list(entity);
                    } else {
                        // Error 2 means the server answered with a code other than "0"; a reply
                        // that is not valid JSON also gives 2, while 1 covers every other failure,
                        // such as a network error.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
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
    public void post_shield(String body) {
        model.post_shield(context, body, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null) {
                    if (getCode(data).equals("0")) {
                        // The view gets 1 for success and 2 for a non-zero code or a failed
                        // request; post_delete_data uses the same convention.
                        mView.post_shield(1);
                    } else {
                        mView.post_shield(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.post_shield(2);
            }
        });
    }

    @Override
    public void post_delete_data(String body) {
        model.post_delete_data(context, body, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null) {
                    if (getCode(data).equals("0")) {
                        mView.post_delete_data(1);
                    } else {
                        mView.post_delete_data(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.post_delete_data(2);
            }
        });
    }

    @Override
    public void sheiding_post(String body) {
        model.sheiding_post(context, body, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null) {
                    // This compares the JsonElement's toString, so it matches a numeric 0 but not
                    // a quoted "0", whose string form keeps its quotes. On any other code nothing
                    // reaches the view.
                    if (new JsonParser().parse(data).getAsJsonObject().get("code").toString().equals("0")) {
                        Gson gson = new Gson();
                        // The reply is parsed a second time to pull out the data object, which
                        // Gson maps onto a single BroadcastEntity.
                        BroadcastEntity entity = gson.fromJson(new JsonParser().parse(data).getAsJsonObject().get("data"), BroadcastEntity.class);
                        mView.sheiding_post(entity);
                    }
                }
            }

            // Failures are dropped here; the view receives no callback.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void post_collection_create(String body) {
        // Same flow as sheiding_post: success hands the view the BroadcastEntity parsed from data,
        // while other codes and errors produce no callback.
        model.post_collection_create(context, body, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView != null) {
                    if (new JsonParser().parse(data).getAsJsonObject().get("code").toString().equals("0")) {
                        Gson gson = new Gson();
                        BroadcastEntity entity = gson.fromJson(new JsonParser().parse(data).getAsJsonObject().get("data"), BroadcastEntity.class);
                        mView.post_collection_create(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
