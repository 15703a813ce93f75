/*
 * Builds the category-list request for a given parent id and hands it to BaseModel.subscribe,
 * together with the caller's lifecycle transformer and listener.
 */
package com.melmevia.peer.main.tab1.creatTeam.classify;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TeamClassifyModel<T> extends BaseModel {


    public void category_get_list(Context context, String id, ObservableTransformer<T, T> life, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // is_add is always "1"; the same value is passed again as the service call's third
        // argument, next to the id.
        params.add(new BasicNameValuePair("is_add", "1"));
        subscribe(context, Api.getApiService().category_get_list(Api.getUrl(Api.WsMethod.category_get_list, params), id, "1"), listener, life, false, true, "正在加载...");
    }

}
