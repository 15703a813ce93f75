/*
 * Turns the model's JSON replies into view callbacks. Each method starts a model request with the
 * transformer from mView.bindLifecycle() and an anonymous listener. When getCode gives "0", the
 * reply is parsed and passed on. Any other code, and any error, maps to a failure callback. Each
 * callback first checks mView, so replies that arrive after the view is gone are dropped. A view
 * must be attached when a request starts, since bindLifecycle is called on it then.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.AddressEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.utils.ToastUtil;

public class FindTeamForMapPresenter extends FindTeamForMapContract.Presenter {

    private Context context;
    /**
     * One model serves all four requests; its Object type matches the transformer that
     * bindLifecycle returns here.
     */
    private FindTeamForMapModel<Object> model = new FindTeamForMapModel<>();

    public FindTeamForMapPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void group_get_list(String lat, String lng, String myLat, String myLng) {
        model.group_get_list(context, lat, lng, myLat, myLng, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (null != mView) {
                    // Code "0" marks success; the anonymous TypeToken subclass keeps the generic
                    // type so Gson can build BaseListEntity of TeamEntity.
                    if (getCode(json).equals("0")) {
                        BaseListEntity<TeamEntity> entity = (BaseListEntity<TeamEntity>) getObject(json, new TypeToken<BaseListEntity<TeamEntity>>() {
                        }.getType());
                        mView.group_get_list(entity);
                    } else {
                        // A server-side refusal is reported as error 2, the same as malformed JSON
                        // below.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    // A JsonSyntaxException counts as a bad reply (2); any other exception is
                    // reported as 1.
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
    public void group_create_user(String groupId) {
        model.group_create_user(context, groupId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (null != mView) {
                    if (getCode(json).equals("0")) {
                        mView.group_create_user(1);
                    } else {
                        // The server's message is shown before failure is reported; the onError
                        // path reports 2 with no toast.
                        ToastUtil.showShortToast(getMessage(json));
                        mView.group_create_user(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.group_create_user(2);
                }
            }
        });
    }

    @Override
    public void get_search_list(String name, String mapType, int type) {
        model.get_search_list(context, name, mapType, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (null != mView) {
                    if (getCode(json).equals("0")) {
                        BaseListEntity<AddressEntity> entity = (BaseListEntity<AddressEntity>) getObject(json, new TypeToken<BaseListEntity<AddressEntity>>() {
                        }.getType());
                        // type is captured from the call and returned unchanged, so results of
                        // overlapping searches can be told apart.
                        mView.address_list(entity, type);
                    } else {
                        // A non-zero code yields a null list, the same as an error.
                        mView.address_list(null, type);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.address_list(null, type);
                }
            }
        });
    }

    @Override
    public void get_poi_list(String lat, String lng, String mapType, int type) {
        // Handled like get_search_list; only the request differs, taking coordinates instead of a
        // name.
        model.get_poi_list(context, lat, lng, mapType, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (null != mView) {
                    if (getCode(json).equals("0")) {
                        BaseListEntity<AddressEntity> entity = (BaseListEntity<AddressEntity>) getObject(json, new TypeToken<BaseListEntity<AddressEntity>>() {
                        }.getType());
                        mView.address_list(entity, type);
                    } else {
                        mView.address_list(null, type);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.address_list(null, type);
                }
            }
        });
    }
}
