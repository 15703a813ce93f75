/*
 * Issues this screen's two network calls through BaseModel.subscribe, passing the caller's
 * lifecycle transformer and listener through unchanged. Each method sends its parameters twice: as
 * a name/value list that Api.getUrl receives together with the method constant, and as separate
 * arguments to the service method, with the same values in the same order.
 */
package com.melmevia.peer.main.tab2.findTeam;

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

public class FindTeamModel<T> extends BaseModel {
    public void group_get_list(Context context, String type, String country, String my_lat, String my_lng, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener<String> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // map_type is "0" when App.isChina is set and "1" otherwise; the service call below
        // computes it again the same way.
        params.add(new BasicNameValuePair("map_type", App.isChina ? "0" : "1"));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("country", country));
        // The same coordinates go out as both lat/lng and my_lat/my_lng; keywords and category_id
        // are always empty and page_size is fixed at 10.
        params.add(new BasicNameValuePair("lat", my_lat));
        params.add(new BasicNameValuePair("lng", my_lng));
        params.add(new BasicNameValuePair("my_lat", my_lat));
        params.add(new BasicNameValuePair("my_lng", my_lng));
        params.add(new BasicNameValuePair("keywords", ""));
        params.add(new BasicNameValuePair("category_id", ""));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "10"));
        // The token is read from PreferencesManager here and read again for the service call.
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(context, Api.getApiService().group_get_list(
                Api.getUrl(Api.WsMethod.group_get_list, params),
                App.isChina ? "0" : "1",
                type,
                country,
                my_lat,
                my_lng,
                my_lat,
                my_lng,
                "",
                "",
                page_no,
                "10",
                PreferencesManager.getInstance().getToken()
        ), listener, transformer, false, false, "");
    }

    public void group_create_user(Context context, String group_id, ObservableTransformer<T, T> transformer, ObserverResponseListener<String> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Joining sends only the team id and the user token.
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(context, Api.getApiService().group_create_user(
                Api.getUrl(Api.WsMethod.group_create_user, params),
                group_id,
                PreferencesManager.getInstance().getToken()
        ), listener, transformer, false, false, "");
    }
}
