/*
 * Sends two group requests through BaseModel.subscribe: a paged member list and an admin-creation
 * call. Each method puts its request values into a name/value list for Api.getUrl. It then passes
 * the same values again as separate arguments to the matching Api service method, and subscribes
 * with the caller's lifecycle transformer and response listener.
 */
package com.melmevia.peer.main.tab2.teamAddManager;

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

public class TeamAddManagerModel<T> extends BaseModel {

    /**
     * page_size is fixed at "10" both in the parameter list and in the service call, so change
     * both together or the list given to Api.getUrl and the call arguments will disagree.
     */
    public void group_members_list(Context context, String type, String group_id, String nickname, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_members_list(Api.getUrl(Api.WsMethod.group_members_list, params), type, group_id, nickname, page_no, "10", PreferencesManager.getInstance().getToken()), listener, transformer, false,false,"");
    }

    /**
     * The session token is read from PreferencesManager twice, once for the list and once for the
     * call argument.
     */
    public void group_create_admin(Context context, String group_id, String user_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_create_admin(Api.getUrl(Api.WsMethod.group_create_admin, params), group_id,user_id,PreferencesManager.getInstance().getToken()), listener, transformer, false,false,"");
    }

}
