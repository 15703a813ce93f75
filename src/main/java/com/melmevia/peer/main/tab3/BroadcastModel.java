/*
 * Builds the request for each broadcast-post call and hands it to BaseModel.subscribe along with
 * the caller's transformer and listener. Each method collects its parameters and the stored user
 * token into a NameValuePair list. Api.getUrl combines that list with a WsMethod constant to form
 * the first argument. The same values are then passed again as separate arguments to the matching
 * ApiService method. The token is read from PreferencesManager when each method runs, not when the
 * model is created. Every call passes false, false and an empty string as the last three subscribe
 * arguments.
 */
package com.melmevia.peer.main.tab3;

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

public class BroadcastModel<T> extends BaseModel {

    /**
     * Requests one page of posts. map_type is "0" when App.isChina is true and "1" otherwise. The
     * pairs list and the direct ApiService arguments are built separately, so a value changed in
     * one must also be changed in the other. The page size "10" appears in both places; editing
     * only one makes the URL and the request body disagree.
     */
    public void post_get_list(Context context, String distance, String lat, String lng, String my_lat, String my_lng, String time, String heat, String gender, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("map_type", App.isChina ? "0" : "1"));
        pairs.add(new BasicNameValuePair("is_my", "1"));
        pairs.add(new BasicNameValuePair("distance", distance));
        pairs.add(new BasicNameValuePair("lat", lat));
        pairs.add(new BasicNameValuePair("lng", lng));
        pairs.add(new BasicNameValuePair("my_lat", my_lat));
        pairs.add(new BasicNameValuePair("my_lng", my_lng));
        pairs.add(new BasicNameValuePair("time", time));
        pairs.add(new BasicNameValuePair("heat", heat));
        pairs.add(new BasicNameValuePair("gender", gender));
        pairs.add(new BasicNameValuePair("page_no", page_no));
        pairs.add(new BasicNameValuePair("page_size", "10"));
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The direct arguments follow the ApiService parameter order. The third and fourth are the
        // literals "0" and "", not copies of the is_my pair.
        subscribe(context, Api.getApiService().post_get_list(Api.getUrl(Api.WsMethod.post_get_list, pairs),
                App.isChina ? "0" : "1", "0", "", distance, lat, lng, my_lat, my_lng, time, heat, gender, page_no, "10", PreferencesManager.getInstance().getToken()),
                listener, transformer, false, false, "");
    }

    /**
     * Sends only post_id and the token. The delete, sheiding and collection methods below use the
     * same shape and differ only in their WsMethod constant and ApiService method.
     */
    public void post_shield(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("post_id", post_id));
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().post_shield(Api.getUrl(Api.WsMethod.post_shield, pairs), post_id,
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    public void post_delete_data(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("post_id", post_id));
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().post_delete_data(Api.getUrl(Api.WsMethod.post_delete_data, pairs), post_id,
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }


    /**
     * Same request shape as post_shield, sent through the sheiding_post endpoint. The presenter
     * parses this reply into a BroadcastEntity instead of a status number.
     */
    public void sheiding_post(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("post_id", post_id));
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().sheiding_post(Api.getUrl(Api.WsMethod.sheiding_post, pairs), post_id,
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    /**
     * Same request shape again. The reply is also parsed into a BroadcastEntity by the presenter.
     */
    public void post_collection_create(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("post_id", post_id));
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().post_collection_create(Api.getUrl(Api.WsMethod.post_collection_create, pairs), post_id,
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }
}
