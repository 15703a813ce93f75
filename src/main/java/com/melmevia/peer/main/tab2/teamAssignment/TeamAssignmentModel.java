/*
 * Builds and sends the captain-transfer screen's two requests through BaseModel.subscribe: a paged
 * group member list and the call that names a new manager. Each method puts its values into a
 * name/value list for Api.getUrl and passes the same values again as arguments to the Api service
 * method. It then subscribes with the caller's transformer and listener.
 */
package com.melmevia.peer.main.tab2.teamAssignment;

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

public class TeamAssignmentModel<T> extends BaseModel {

    public void group_members_list(Context context, String type, String group_id, String nickname, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size "10" appears here and in the service call below; the two must stay equal.
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_members_list(Api.getUrl(Api.WsMethod.group_members_list, params), type, group_id, nickname, page_no, "10", PreferencesManager.getInstance().getToken()), listener, transformer, false,false,"");
    }

    public void group_new_manager(Context context, String group_id, String new_user_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", group_id));
        // The new manager's id goes under the key new_user_id, unlike the user_id key of the
        // admin-creation request.
        params.add(new BasicNameValuePair("new_user_id", new_user_id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_new_manager(Api.getUrl(Api.WsMethod.group_new_manager, params), group_id,new_user_id,PreferencesManager.getInstance().getToken()), listener, transformer, false,false,"");
    }

}
