package com.melmevia.peer.main.tab4.myRelease;

import android.content.Context;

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
 * Builds and sends the five network requests behind the release list through Api's service and the
 * base model's subscribe. Each method collects its parameters as name-value pairs, always
 * including the stored user token, and hands them to Api.getUrl with its method constant. It
 * passes the same values again as separate arguments to the matching service method, then
 * subscribes with the caller's listener and lifecycle transformer. The three trailing subscribe
 * arguments are the same fixed values in every method.
 */
public class MyReleaseModel<T> extends BaseModel {


    /**
     * 我的广播
     */
    public void post_get_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // Asks for page pageNo with a page size of 10, with is_my set to 1. The size appears both
        // in the pair list and among the positional arguments, so a change must be made in both
        // places.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("is_my", "1"));
        list.add(new BasicNameValuePair("page_no", pageNo));
        list.add(new BasicNameValuePair("page_size", "10"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The positional strings before pageNo are fixed values passed as they stand; the token is
        // read from PreferencesManager again here.
        subscribe(context, Api.getApiService().post_get_list(Api.getUrl(Api.WsMethod.post_get_list, list),
                "0", "1", "", "", "", "", "", "", "", "", "", pageNo, "10",
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    /**
     * The four post actions share one shape and differ only in the method constant and service
     * call: post_id and token go in as pairs and again as arguments.
     */
    public void post_shield(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("post_id", post_id));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().post_shield(Api.getUrl(Api.WsMethod.post_shield, list),
                post_id, PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    public void post_delete_data(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("post_id", post_id));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().post_delete_data(Api.getUrl(Api.WsMethod.post_delete_data, list),
                post_id, PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }


    public void sheiding_post(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("post_id", post_id));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().sheiding_post(Api.getUrl(Api.WsMethod.sheiding_post, list),
                post_id, PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    public void post_collection_create(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("post_id", post_id));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().post_collection_create(Api.getUrl(Api.WsMethod.post_collection_create, list),
                post_id, PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }
}
