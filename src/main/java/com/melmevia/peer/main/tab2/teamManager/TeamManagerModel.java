/*
 * Builds the two network requests for the administrator screen, listing group members a page at a
 * time and removing a user's administrator role. Each method puts the request values and the
 * stored user token into a name-value list, passes that list to Api.getUrl with the matching
 * method name, and hands the resulting string to the API service together with the same values.
 * The observable is then passed to the base class's subscribe, bound to the caller's lifecycle
 * transformer, with the listener receiving the response.
 */
package com.melmevia.peer.main.tab2.teamManager;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TeamManagerModel<T> extends BaseModel {


    //小队成员
    public void group_members_list(Context context, String type, String groupId, String nickname, String pageNo, ObservableTransformer<T, T> lifecycle, ObserverResponseListener observer) {
        List<NameValuePair> successParams = new ArrayList<>();
        successParams.add(new BasicNameValuePair("type", type));
        successParams.add(new BasicNameValuePair("group_id", groupId));
        successParams.add(new BasicNameValuePair("nickname", nickname));
        successParams.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 10 here and in the service call below; both places must change
        // together.
        successParams.add(new BasicNameValuePair("page_size", "10"));
        successParams.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The string built here from the method name and parameters is passed as the first
        // argument of the service call.
        String m = Api.getUrl(Api.WsMethod.group_members_list,successParams);
        Observable ob = Api.getApiService().group_members_list(m,type, groupId, nickname, pageNo,"10",PreferencesManager.getInstance().getToken());
        // The two false flags and the empty string go to the base subscribe unchanged for both
        // requests in this class.
        subscribe(context, ob, observer, lifecycle, false, false,"");

    }

    //取消管理员
    public void group_update_admin(Context context, String groupId, String uid, ObservableTransformer<T, T> lifecycle, ObserverResponseListener observer) {
        List<NameValuePair> successParams = new ArrayList<>();
        successParams.add(new BasicNameValuePair("group_id", groupId));
        successParams.add(new BasicNameValuePair("user_id", uid));
        successParams.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        String m = Api.getUrl(Api.WsMethod.group_update_admin,successParams);
        // The token is read again for the call, so it matches the list above only if the stored
        // token does not change in between.
        Observable ob = Api.getApiService().group_update_admin(m,groupId, uid,PreferencesManager.getInstance().getToken());
        subscribe(context, ob, observer, lifecycle, false, false,"");
    }

}
