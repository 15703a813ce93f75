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

/**
 * Builds the team log list request; 10 entries a page.
 */
public class TeamLogModel<T> extends BaseModel {

    public void get_announcement_list(Context context, String groupId, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", groupId));
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().get_announcement_list(Api.getUrl(Api.WsMethod.get_announcement_list, params),
                groupId, pageNo, "10", PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }
}
