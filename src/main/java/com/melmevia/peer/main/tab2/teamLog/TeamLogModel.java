/*
 * Requests one page of a team's log entries, ten per page, with the user's token. The parameters
 * are sent twice: as name-value pairs for Api.getUrl and as separate service arguments.
 * BaseModel.subscribe then runs the call with false, false and an empty message.
 */
package com.melmevia.peer.main.tab2.teamLog;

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

public class TeamLogModel<T> extends BaseModel {

    public void get_announcement_list(Context context, String group_id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("group_id", group_id));
        list.add(new BasicNameValuePair("page_no", page_no));
        // Fixed page size. It is repeated as "10" in the service call below, and the two must stay
        // equal.
        list.add(new BasicNameValuePair("page_size", "10"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().get_announcement_list(Api.getUrl(Api.WsMethod.get_announcement_list, list),
                group_id, page_no, "10", PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }
}
