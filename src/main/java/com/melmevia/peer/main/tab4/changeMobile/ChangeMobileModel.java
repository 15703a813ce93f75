/*
 * Builds the two network calls for verifying the current phone. Each method puts its parameters
 * into a name-value list for Api.getUrl and also passes the same values as separate arguments to
 * the ApiService method. The observable is then handed to BaseModel.subscribe with the listener,
 * the lifecycle transformer and a loading text. Unlike the binding model, no user token is added
 * to either request.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChangeMobileModel<T> extends BaseModel {
    public void user_set_phone(Context loadingContext, String phone, String code, String phone_num, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // These three values appear both in the URL list and as direct call arguments, so any
        // change must be made in both places.
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        nameValuePairs.add(new BasicNameValuePair("code", code));
        nameValuePairs.add(new BasicNameValuePair("phone_num", phone_num));
        subscribe(loadingContext, Api.getApiService().user_set_phone(Api.getUrl(Api.WsMethod.user_set_phone, nameValuePairs), phone, code, phone_num), observerResponseListener, bindLifecycle, true, true, "正在加载...");
    }

    public void send_sms(Context loadingContext, String phone, String phone_num, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        // sms_type is fixed at "1" here and in the direct argument below, matching the value the
        // binding screen passes.
        nameValuePairs.add(new BasicNameValuePair("sms_type", "1"));
        nameValuePairs.add(new BasicNameValuePair("phone_num", phone_num));
        // status is an empty string in both the list and the call, keeping the URL and the
        // arguments consistent.
        nameValuePairs.add(new BasicNameValuePair("status", ""));
        subscribe(loadingContext, Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, nameValuePairs), phone, "1", phone_num, ""), observerResponseListener, bindLifecycle, true, true, "正在发送验证码...");
    }
}
