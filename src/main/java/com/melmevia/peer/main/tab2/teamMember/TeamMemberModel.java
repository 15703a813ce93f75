/*
 * Builds the member-list request for one page of a group, optionally filtered by nickname. The
 * request always asks for 10 rows per page and includes the stored user token. It is handed to the
 * shared subscribe method together with the caller's lifecycle transformer and listener.
 */
package com.melmevia.peer.main.tab2.teamMember;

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

public class TeamMemberModel<T> extends BaseModel {

    /**
     * type	列表类型，0表示成员列表
     * group_id	小队id
     * nickname	成员名称
     * page_no	页码
     * page_size	每页条数，固定为10
     * user_token	密钥
     */
    public void group_members_list(Context context, String type, String group_id, String nickname, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The same values go into this list, which is used to build the URL, and are also passed
        // as separate call arguments, so the two must be kept in step.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("group_id", group_id));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed here, so the activity's page count depends on the server paging by
        // 10.
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_members_list(Api.getUrl(Api.WsMethod.group_members_list, params), type, group_id, nickname, page_no, "10", PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }
}
