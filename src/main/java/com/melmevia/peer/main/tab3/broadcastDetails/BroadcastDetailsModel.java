/*
 * Builds the three requests the details screen sends itself: one post, and a page of likes or of
 * collects for it. Each method lists its parameters as name-value pairs for Api.getUrl, together
 * with the method name. It then passes the same values again, one by one, to the matching service
 * call. The observable, listener and transformer go to BaseModel.subscribe with the flags false
 * and false and an empty text.
 */
package com.melmevia.peer.main.tab3.broadcastDetails;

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
 * The details screen's own requests; the post and comment actions use BroadcastModel and
 * CommentListModel.
 */
public class BroadcastDetailsModel<T> extends BaseModel {

    public void post_get_data(Context context, String post_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("post_id", post_id));
        // The token is read from PreferencesManager twice per call: once for the pairs and once
        // for the service argument.
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().post_get_data(Api.getUrl(Api.WsMethod.post_get_data, pairs), post_id,
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    public void like_list(Context context, String post_id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("post_id", post_id));
        pairs.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at "10" both here and in the service argument, so the two copies must
        // be changed together or they disagree.
        pairs.add(new BasicNameValuePair("page_size", "10"));
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().like_list(Api.getUrl(Api.WsMethod.like_list, pairs), post_id, page_no, "10",
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    /**
     * Same shape as like_list; only the method name and the service call differ.
     */
    public void collect_list(Context context, String post_id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("post_id", post_id));
        pairs.add(new BasicNameValuePair("page_no", page_no));
        pairs.add(new BasicNameValuePair("page_size", "10"));
        pairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().collect_list(Api.getUrl(Api.WsMethod.collect_list, pairs), post_id, page_no, "10",
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }
}
