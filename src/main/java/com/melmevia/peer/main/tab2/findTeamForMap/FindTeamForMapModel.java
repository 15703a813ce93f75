/*
 * Builds and starts the HTTP requests for the map screen. Each method collects its parameters as
 * name-value pairs for Api.getUrl and passes the same values again as separate arguments to the
 * matching service call. It hands the resulting observable to BaseModel.subscribe together with
 * the presenter's lifecycle transformer and response listener.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import android.content.Context;

import com.melmevia.peer.App;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T is the item type of the transformer; the presenter uses Object.
 */
public class FindTeamForMapModel<T> extends BaseModel {

    /**
     * 获取组织列表
     */
    public void group_get_list(Context context, String lat, String lng, String myLat, String myLng, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        List<NameValuePair> values = new ArrayList<>();
        // map_type is "0" when App.isChina is set and "1" otherwise; the service call below
        // repeats the same choice, so the two must stay in step.
        values.add(new BasicNameValuePair("map_type", App.isChina ? "0" : "1"));
        // type, country, keywords and category_id are always sent as empty strings, both here and
        // in the service call.
        values.add(new BasicNameValuePair("type", ""));
        values.add(new BasicNameValuePair("country", ""));
        values.add(new BasicNameValuePair("lat", lat));
        values.add(new BasicNameValuePair("lng", lng));
        values.add(new BasicNameValuePair("my_lat", myLat));
        values.add(new BasicNameValuePair("my_lng", myLng));
        values.add(new BasicNameValuePair("keywords", ""));
        values.add(new BasicNameValuePair("category_id", ""));
        // Only the first page, of up to ten teams, is requested.
        values.add(new BasicNameValuePair("page_no", "1"));
        values.add(new BasicNameValuePair("page_size", "10"));
        // The token is read at call time, so a request made after a login change carries the new
        // one.
        values.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        // The argument order must match the pair list above: map type, type, country, lat, lng,
        // my_lat, my_lng, keywords, category_id, page number, page size, token.
        subscribe(context, Api.getApiService().group_get_list(Api.getUrl(Api.WsMethod.group_get_list, values),
                App.isChina ? "0" : "1",
                "",
                "",
                lat,
                lng,
                myLat,
                myLng,
                "",
                "",
                "1",
                "10",
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    /**
     * 加入组织
     */
    public void group_create_user(Context context, String groupId, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new BasicNameValuePair("group_id", groupId));
        values.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(context, Api.getApiService().group_create_user(Api.getUrl(Api.WsMethod.group_create_user, values),
                groupId,
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    /**
     * 地址搜索
     */
    public void get_search_list(Context context, String name, String mapType, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new BasicNameValuePair("name", name));
        values.add(new BasicNameValuePair("map_type", mapType));

        // Address requests pass true and the text 正在搜索... as the last two subscribe arguments,
        // where the team calls pass false and an empty string.
        subscribe(context, Api.getApiService().get_search_list(Api.getUrl(Api.WsMethod.get_search_list, values), name, mapType),
                listener, transformer, false, true, "正在搜索...");
    }

    /**
     * 地址解析
     */
    public void get_poi_list(Context context, String lat, String lng, String mapType, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // mapType comes from the caller here rather than from App.isChina.
        List<NameValuePair> values = new ArrayList<>();
        values.add(new BasicNameValuePair("lat", lat));
        values.add(new BasicNameValuePair("lng", lng));
        values.add(new BasicNameValuePair("map_type", mapType));

        subscribe(context, Api.getApiService().get_poi_list(Api.getUrl(Api.WsMethod.get_poi_list, values), lat, lng, mapType),
                listener, transformer, false, true, "正在搜索...");
    }
}
