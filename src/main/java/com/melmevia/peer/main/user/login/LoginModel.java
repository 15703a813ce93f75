/*
 * Builds the two login requests. Each one puts its arguments into name-value pairs for Api.getUrl,
 * passes the same values to the matching ApiService call, and subscribes through BaseModel with
 * the caller's transformer and listener. "正在登录..." is shown while a request runs.
 */
package com.melmevia.peer.main.user.login;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginModel<T> extends BaseModel {

    public void do_login(Context context, String phone, String password, String phone_num, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("phone_num", phone_num));
        subscribe(context, Api.getApiService().do_login(Api.getUrl(Api.WsMethod.do_login, params), phone, password, phone_num), observerResponseListener, transformer, true, true, "正在登录...");
    }

    /**
     * Unlike the order requests, neither login call adds a user token.
     */
    public void do_login2(Context context, String type, String open_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("open_id", open_id));
        // type is the platform code chosen in LoginActivity.authorize, from "1" to "3".
        subscribe(context, Api.getApiService().do_login2(Api.getUrl(Api.WsMethod.do_login2, params), type, open_id), observerResponseListener, transformer, true, true, "正在登录...");
    }
}
