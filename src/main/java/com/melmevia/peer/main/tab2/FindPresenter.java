/*
 * Connects the find-tab view to FindModel. Each contract method starts a request with
 * mView.bindLifecycle() as the transformer, and in its listener checks the server code with
 * getCode, turning the body into entities before calling back into the view. A code of "0" is the
 * only success case in every listener. mView is dereferenced when the request starts, so the view
 * must be attached then, and each callback checks mView for null again because the view may be
 * detached by the time the response arrives. get_find_list, category_get_list and group_get_data
 * drop failures without telling the view.
 */
package com.melmevia.peer.main.tab2;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.CategoryEntity;
import com.melmevia.peer.entitys.FindEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.utils.ToastUtil;

import java.lang.reflect.Type;

public class FindPresenter extends FindContract.Presenter {
    /**
     * Raw FindModel type, so the transformer and listener passed to it are unchecked.
     */
    private FindModel model;
    private Context context;

    public FindPresenter(Context context) {
        model = new FindModel();
        this.context = context;
    }

    @Override
    public void group_get_list(String lat, String lng, String my_lat, String my_lng, String keywords, String category_id, String pageno) {
        model.group_get_list(context, lat, lng, my_lat, my_lng, keywords, category_id, pageno, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String responseBean) {
                // A non-"0" code falls into the else branch, which calls mView.getError(2) only
                // while the view is still attached.
                if (mView != null && getCode(responseBean).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument TeamEntity, so
                    // getObject can parse the list wrapper; a plain class literal could not carry
                    // it.
                    Type type = new TypeToken<BaseListEntity<TeamEntity>>() {
                    }.getType();
                    BaseListEntity<TeamEntity> entityBaseListEntity = getObject(responseBean, type);
                    mView.group_get_list(entityBaseListEntity);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView == null) return;
                // A JsonSyntaxException means the body arrived but could not be parsed, so it gets
                // the same code 2 as a non-"0" response; any other throwable, such as a network
                // failure, gives 1.
                if (throwable instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void get_find_list(String my_lat, String my_lng) {
        model.get_find_list(context, my_lat, my_lng, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String responseBean) {
                if (mView == null) return;
                if (getCode(responseBean).equals("0")) {
                    // Only the part returned by getData is parsed, as a single FindEntity; a
                    // non-"0" code is silently ignored.
                    FindEntity entity = new Gson().fromJson(getData(responseBean), FindEntity.class);
                    mView.get_find_list(entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * type is never sent to the server; it is handed back unchanged with the result so the view
     * can tell which request the list belongs to.
     */
    @Override
    public void category_get_list(int type, String id) {
        model.category_get_list(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String responseBean) {
                if (mView == null) return;
                if (getCode(responseBean).equals("0")) {
                    Type types = new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType();
                    BaseListEntity<CategoryEntity> entityBaseListEntity = getObject(responseBean, types);
                    mView.category_get_list(entityBaseListEntity, type);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void group_create_user(BaseQuickAdapter adapter, String group_id) {
        model.group_create_user(context, group_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String responseBean) {
                // The else branch also runs when mView is null, so the toast shows but the view
                // callback is skipped.
                if (mView != null && getCode(responseBean).equals("0")) {
                    mView.group_create_user(adapter, 1);
                } else {
                    // The server's own message from getMessage is shown for any non-"0" code.
                    ToastUtil.showShortToast(getMessage(responseBean));
                    if (mView != null) mView.group_create_user(adapter, 2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView == null) return;
                // A failed request reports 2 without showing a toast.
                mView.group_create_user(adapter, 2);
            }
        });
    }

    @Override
    public void group_get_data(BaseQuickAdapter adapter, String id) {
        model.group_get_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String responseBean) {
                if (mView == null) return;
                if (getCode(responseBean).equals("0")) {
                    // The data part is parsed as one TeamEntity and returned with the same adapter
                    // that started the request.
                    TeamEntity teamEntity = new Gson().fromJson(getData(responseBean), TeamEntity.class);
                    mView.group_get_data(adapter, teamEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
