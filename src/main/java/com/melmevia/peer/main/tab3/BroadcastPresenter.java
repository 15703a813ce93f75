/*
 * Turns view requests into BroadcastModel calls and maps each raw JSON string reply back to the
 * view. Each method passes mView.bindLifecycle() as the transformer, so a view must be attached
 * before the method is called. Every onNext checks mView for null before using it. getCode,
 * getObject, getData and getMessage come from the contract's Presenter base, and a code of "0"
 * counts as success. The list, shield and delete calls report numeric results to the view, while
 * the sheiding and collection calls pass a parsed BroadcastEntity only on success.
 */
package com.melmevia.peer.main.tab3;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.utils.ToastUtil;

public class BroadcastPresenter extends BroadcastContract.Presenter {

    private Context context;
    /**
     * Created once per presenter and used as a raw type, so the transformer's generic type is not
     * checked here.
     */
    private BroadcastModel model;

    public BroadcastPresenter(Context context) {
        model = new BroadcastModel();
        this.context = context;
    }

    @Override
    public void post_get_list(String distance, String lat, String lng, String my_lat, String my_lng, String time, String heat, String gender, String page_no) {
        model.post_get_list(context, distance, lat, lng, my_lat, my_lng, time, heat, gender, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                if (mView != null) {
                    // The view gets the parsed page on code "0". It gets getError(2) for any other
                    // code and also for a JsonSyntaxException in onError. Any other Throwable
                    // gives getError(1).
                    if (getCode(value).equals("0")) {
                        // The anonymous TypeToken subclass keeps the BroadcastEntity element type
                        // at runtime, so Gson fills the list with BroadcastEntity objects.
                        BaseListEntity base = getObject(value, new TypeToken<BaseListEntity<BroadcastEntity>>() {
                        }.getType());
                        mView.post_get_list(base);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException)
                        mView.getError(2);
                    else
                        mView.getError(1);
                }
            }
        });
    }

    @Override
    public void post_shield(String post_id) {
        model.post_shield(context, post_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                if (mView != null) {
                    if (getCode(value).equals("0")) {
                        // 1 means success and 2 means a non-zero code or an error. The delete call
                        // below uses the same convention.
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
    public void post_delete_data(String post_id) {
        model.post_delete_data(context, post_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                if (mView != null) {
                    if (getCode(value).equals("0")) {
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
    public void sheiding_post(String post_id) {
        model.sheiding_post(context, post_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                // The server message is toasted before the code is checked, so it appears on both
                // success and failure, even when mView is null.
                ToastUtil.showShortToast(getMessage(value));
                if (mView != null) {
                    if (getCode(value).equals("0")) {
                        // Only the reply's data section is parsed, as one BroadcastEntity, and
                        // handed to the view.
                        BroadcastEntity entity = new Gson().fromJson(getData(value), BroadcastEntity.class);
                        mView.sheiding_post(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void post_collection_create(String post_id) {
        model.post_collection_create(context, post_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                if (mView != null) {
                    if (getCode(value).equals("0")) {
                        BroadcastEntity entity = new Gson().fromJson(getData(value), BroadcastEntity.class);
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
