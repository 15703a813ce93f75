/*
 * Issues the network calls behind the collected-posts screen: fetching a page of the user's
 * collection, and sending shield, delete, "sheiding" and collection-create actions for a single
 * post. Each method has the same shape. It builds a name/value list that is used only to form the
 * request URL through Api.getUrl. It then passes the same values again as separate arguments to
 * the matching Api service call and hands the stream to the inherited subscribe, along with the
 * caller's lifecycle transformer and listener. Each call reads the stored token from
 * PreferencesManager twice, once for the list and once for the arguments.
 */
package com.melmevia.peer.main.tab4.collect;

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

public class CollectModel<T> extends BaseModel {
    /**
     * page_no is passed through unchanged as a string. The page size is the literal "10" in both
     * the URL list and the service arguments, so changing it means editing both places.
     */
    public void user_collection_list(Context mContext, String page_no, ObservableTransformer<T,T> bindL, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "10"));
        subscribe(mContext, Api.getApiService().user_collection_list(Api.getUrl(Api.WsMethod.user_collection_list, params),  PreferencesManager.getInstance().getToken(),  page_no, "10"), listener, bindL, false, false, "");
    }



    /**
     * The post id and token appear in the URL list and again as service arguments, in the order
     * post_id then token. post_delete_data, sheiding_post and post_collection_create below use the
     * same layout with their own WsMethod.
     */
    public void post_shield(Context mContext, String post_id, ObservableTransformer<T, T> bindToLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("post_id", post_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(mContext, Api.getApiService().post_shield(Api.getUrl(Api.WsMethod.post_shield, params), post_id, PreferencesManager.getInstance().getToken()), listener, bindToLifecycle, false, false, "");
    }




    public void post_delete_data(Context mContext, String post_id, ObservableTransformer<T, T> bindToLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("post_id", post_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(mContext, Api.getApiService().post_delete_data(Api.getUrl(Api.WsMethod.post_delete_data, params), post_id, PreferencesManager.getInstance().getToken()), listener, bindToLifecycle, false, false, "");
    }

    public void sheiding_post(Context mContext, String post_id, ObservableTransformer<T, T> bindToLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("post_id", post_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(mContext, Api.getApiService().sheiding_post(Api.getUrl(Api.WsMethod.sheiding_post, params), post_id, PreferencesManager.getInstance().getToken()), listener, bindToLifecycle, false, false, "");
    }

    public void post_collection_create(Context mContext, String post_id, ObservableTransformer<T, T> bindToLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("post_id", post_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(mContext, Api.getApiService().post_collection_create(Api.getUrl(Api.WsMethod.post_collection_create, params), post_id, PreferencesManager.getInstance().getToken()), listener, bindToLifecycle, false, false, "");

    }
}
