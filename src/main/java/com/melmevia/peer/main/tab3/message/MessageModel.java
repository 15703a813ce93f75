/*
 * Builds and sends the two notice requests. Each one gathers its parameters, including the token
 * from PreferencesManager, into a name-value list for Api.getUrl. It passes the same values again
 * as separate arguments to the API service call and hands that call to the base subscribe along
 * with the caller's transformer and listener. Replies go to the listener, and the model keeps no
 * state.
 */
package com.melmevia.peer.main.tab3.message;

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

public class MessageModel<T> extends BaseModel {
    public void get_notice_list(Context mContext,String pageNo, ObservableTransformer<T, T> transform, ObserverResponseListener listener) {
        List<NameValuePair> mNvps = new ArrayList<>();
        mNvps.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 10, both here and in the argument passed below.
        mNvps.add(new BasicNameValuePair("page_size", "10"));
        mNvps.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(mContext,Api.getApiService().get_notice_list(Api.getUrl(Api.WsMethod.get_notice_list,mNvps),pageNo,"10",PreferencesManager.getInstance().getToken()), listener, transform, false, false,"");
    }
    public void update_notice(Context mContext, ObservableTransformer<T,T> transform, ObserverResponseListener listener) {
        List<NameValuePair> mNvps = new ArrayList<>();

        // Clearing needs only the user token.
        mNvps.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(mContext,Api.getApiService().update_notice(Api.getUrl(Api.WsMethod.update_notice,mNvps),PreferencesManager.getInstance().getToken()), listener, transform, false, false,"");
    }
}
