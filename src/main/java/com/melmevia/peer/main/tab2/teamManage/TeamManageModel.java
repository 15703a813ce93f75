/*
 * Builds the team dissolve request. The team id is sent as group_id together with the stored user
 * token, both in the URL built by Api.getUrl and as separate service arguments.
 * BaseModel.subscribe then runs it with the caller's transformer and listener.
 */
package com.melmevia.peer.main.tab2.teamManage;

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

public class TeamManageModel<T> extends BaseModel {
    public void group_dissolve(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observer) {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("group_id", id));
        listParams.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));


        // Both flags are true and a message string is passed, as with the order request in
        // TeamLogDetailsModel.
        subscribe(context,
                Api.getApiService().group_dissolve(Api.getUrl(Api.WsMethod.group_dissolve, listParams), id, PreferencesManager.getInstance().getToken()),
                observer, transformer, true, true, "正在处理中...");
    }
}
