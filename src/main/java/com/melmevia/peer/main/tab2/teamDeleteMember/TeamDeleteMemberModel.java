/*
 * Sends the member-list and member-delete requests for a group, adding the stored user token to
 * each. It hands the response stream to the given listener, bound to the caller's lifecycle. Each
 * method builds a name-value list only to produce the request URI. It then passes the same values
 * again, as separate arguments, to the matching service call.
 */
package com.melmevia.peer.main.tab2.teamDeleteMember;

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

public class TeamDeleteMemberModel<T> extends BaseModel {
    public void group_members_list(Context context,String type,String group_id, String nickname, String page_no, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener mView) {
        //创建参数
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 10, and the same "10" must be passed to the service call
        // below, or the URI and the arguments will disagree.
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        String uri = Api.getUrl(Api.WsMethod.group_members_list, params);
        subscribe(context, Api.getApiService().group_members_list(uri,type,group_id, nickname, page_no, "10", PreferencesManager.getInstance().getToken()), mView, bindLifecycle, false, false, "");
    }
    public void group_delete(Context context,String group_id,String user_ids, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener mView) {
        //创建参数
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id",group_id));
        // Every selected id goes under the single key user_id, as one comma-separated string such
        // as "5,9".
        params.add(new BasicNameValuePair("user_id",user_ids));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        String uri = Api.getUrl(Api.WsMethod.group_delete, params);
        subscribe(context, Api.getApiService().group_delete(uri,group_id,user_ids,PreferencesManager.getInstance().getToken()), mView, bindLifecycle, false, false, "");
    }
}
