/*
 * Builds and sends the two schedule requests for a group. Each method collects its parameters,
 * including the stored user token, into a name-value list that Api.getUrl turns into the request
 * URL. The same id, dates and token are also passed to the ApiService call as separate arguments.
 * The call is then handed to BaseModel.subscribe with the caller's lifecycle transformer, its
 * listener and a progress message.
 */
package com.melmevia.peer.main.tab2.schedule;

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

public class SelectScheduleModel<T> extends BaseModel {

    public void itinerary_action(Context context, String id, String start, String end,
                                 ObservableTransformer<T, T> transformer, ObserverResponseListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", id));
        params.add(new BasicNameValuePair("start_time", start));
        params.add(new BasicNameValuePair("end_time", end));
        // The token is read from PreferencesManager at call time, so each request uses whatever
        // token is stored at that moment.
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().itinerary_action(Api.getUrl(Api.WsMethod.itinerary_action, params), id, start, end,
                PreferencesManager.getInstance().getToken()), mListener, transformer, true, true, "正在提交...");
    }

    public void itinerary_data(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // Only the group id and token are sent here. The loaded range comes back through the
        // listener as a raw string.
        subscribe(context, Api.getApiService().itinerary_data(Api.getUrl(Api.WsMethod.itinerary_data, params), id,
                PreferencesManager.getInstance().getToken()), mListener, transformer, true, true, "正在加载...");
    }

}
