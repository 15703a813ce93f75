/*
 * Requests one page of ten broadcasts for the member given by id, through the general
 * post_get_list service method, with the user's token.
 */
package com.melmevia.peer.main.tab2.teamMember.lookBroadcast;

import android.content.Context;

import com.melmevia.peer.App;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LookBroadcastModel<T> extends BaseModel {

    /** One page of the broadcasts of user id. */
    public void post_get_list(Context context, String id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        // map_type is "0" when App.isChina is set and "1" otherwise. The same choice is repeated
        // as the first service argument.
        list.add(new BasicNameValuePair("map_type", App.isChina ? "0" : "1"));
        list.add(new BasicNameValuePair("is_my", "0"));
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("page_no", page_no));
        list.add(new BasicNameValuePair("page_size", "10"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The service method takes more parameters than this request uses, and the eight empty
        // strings leave those blank. Only map type, is_my, id, paging and the token carry values.
        subscribe(context, Api.getApiService().post_get_list(Api.getUrl(Api.WsMethod.post_get_list, list),
                App.isChina ? "0" : "1", "0", id, "", "", "", "", "", "", "", "", page_no, "10",
                PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }
}
