/*
 * Fetches one group member's details from the API. The member id goes in as user_id and the stored
 * token as user_token, first to build the URL through Api.getUrl and then again as separate
 * arguments to the service call. BaseModel.subscribe runs the call with the caller's transformer
 * and listener, passing "正在加载..." as the loading text.
 */
package com.melmevia.peer.main.tab2.teamMember.data;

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

public class MemberDataModel<T> extends BaseModel {

    /**
     * 群成员详细资料
     * @param context
     * @param id 被操作用户id
     * @param transformer
     * @param mObserverOnNextListener
     */
    public void group_members_data(final Context context, String id, final ObservableTransformer<T, T> transformer,
                             final ObserverResponseListener mObserverOnNextListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", id));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        String url = Api.getUrl(Api.WsMethod.group_members_data, params);
        // The token is read from PreferencesManager a second time here; both reads go to the same
        // source as the URL parameters.
        Observable observable = Api.getApiService().group_members_data(url,id, PreferencesManager.getInstance().getToken());
        subscribe(context, observable, mObserverOnNextListener, transformer, true, true, "正在加载...");
    }
}
