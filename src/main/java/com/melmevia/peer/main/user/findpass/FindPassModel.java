/*
 * Builds and subscribes the two recovery requests. Each method gathers its arguments as name-value
 * pairs for Api.getUrl, passes the same values directly to the ApiService call, then hands the
 * Observable to BaseModel.subscribe with the caller's lifecycle transformer, listener and a
 * progress message. Results reach the caller only through the listener.
 */
package com.melmevia.peer.main.user.findpass;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FindPassModel<T> extends BaseModel {

    public void find_password(Context context, String phone, String code, String password, String phone_num, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The pairs are used only to build the URL; the service call also receives the raw values
        // as separate arguments.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("phone_num", phone_num));
        Observable observable =
                Api.getApiService()
                        .find_password(Api.getUrl(Api.WsMethod.find_password, params), phone, code, password, phone_num);
        // The two true flags and the progress text are passed through to BaseModel.subscribe
        // unchanged.
        subscribe(context, observable, observerResponseListener, transformer, true, true, "正在找回密码...");
    }

    public void send_sms(Context context, String phone, String type, String phone_num, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("sms_type", type));
        params.add(new BasicNameValuePair("phone_num", phone_num));
        // Status is sent as an empty string both in the URL pairs and in the service call.
        params.add(new BasicNameValuePair("status", ""));
        Observable observable =
                Api.getApiService()
                        .send_sms(Api.getUrl(Api.WsMethod.send_sms, params), phone, type, phone_num, "");
        subscribe(context, observable, observerResponseListener, transformer, true, true, "正在发送验证码...");
    }
}
