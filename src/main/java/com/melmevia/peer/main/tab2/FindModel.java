/*
 * Builds the request for each find-tab endpoint and hands it to the inherited subscribe call,
 * together with the caller's transformer and listener. Every method puts its arguments into a
 * NameValuePair list that is used only to build the URL through Api.getUrl. It then passes the
 * same values again as separate arguments to the matching ApiService method, so the list and the
 * argument order have to change together. The user token is read from PreferencesManager at each
 * use and is not kept in a field. The class holds no state of its own, and T is only the element
 * type of the transformer.
 */
package com.melmevia.peer.main.tab2;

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

public class FindModel<T> extends BaseModel {

    /**
     * Sends a paged group search around lat/lng, with the caller's own position as my_lat/my_lng.
     * Page size is fixed at "10", so pageno picks which block of ten results comes back.
     */
    public void group_get_list(Context context, String lat, String lng, String my_lat, String my_lng, String keywords
            , String category_id, String pageno, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // map_type is "0" when App.isChina is true and "1" otherwise; the same expression is
        // repeated inside the service call below, and the two must agree.
        params.add(new BasicNameValuePair("map_type", App.isChina ? "0" : "1"));
        // type and country are always sent empty, both here and as the two "" arguments that
        // follow map_type in the service call.
        params.add(new BasicNameValuePair("type", ""));
        params.add(new BasicNameValuePair("country", ""));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lng", lng));
        params.add(new BasicNameValuePair("my_lat", my_lat));
        params.add(new BasicNameValuePair("my_lng", my_lng));
        params.add(new BasicNameValuePair("keywords", keywords));
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("page_no", pageno));
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The last three subscribe arguments here are false, false and ""; category_get_list and
        // group_get_data pass other values, so check which pattern a new endpoint should copy.
        subscribe(context, Api.getApiService().group_get_list(Api.getUrl(Api.WsMethod.group_get_list, params), (App.isChina ? "0" : "1"), "", "",
                lat, lng, my_lat, my_lng, keywords, category_id, pageno, "10", PreferencesManager.getInstance().getToken()),
                observerResponseListener, transformer, false, false, "");
    }

    /**
     * Sends only map_type, the caller's position and the token.
     */
    public void get_find_list(Context context, String my_lat, String my_lng, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("map_type", App.isChina ? "0" : "1"));
        params.add(new BasicNameValuePair("my_lat", my_lat));
        params.add(new BasicNameValuePair("my_lng", my_lng));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().get_find_list(Api.getUrl(Api.WsMethod.get_find_list, params), (App.isChina ? "0" : "1"), my_lat, my_lng,
                PreferencesManager.getInstance().getToken()), observerResponseListener, transformer, false, false, "");
    }

    public void category_get_list(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // Unlike the other calls, the service method gets an extra empty string that is not in the
        // URL parameters, and the second flag is true with a loading message.
        subscribe(context, Api.getApiService().category_get_list(Api.getUrl(Api.WsMethod.category_get_list, params), id, ""),
                observerResponseListener, transformer, false, true, "正在加载...");
    }

    public void group_create_user(Context context, String group_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_create_user(Api.getUrl(Api.WsMethod.group_create_user, params), group_id,
                PreferencesManager.getInstance().getToken()), observerResponseListener, transformer, false, false, "");
    }

    public void group_get_data(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The only call that passes true for both flags before the loading message.
        subscribe(context, Api.getApiService().group_get_data(Api.getUrl(Api.WsMethod.group_get_data, params), id,
                PreferencesManager.getInstance().getToken()), observerResponseListener, transformer, true, true, "正在加载...");
    }
}
