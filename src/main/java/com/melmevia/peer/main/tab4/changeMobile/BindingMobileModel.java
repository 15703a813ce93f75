/*
 * Builds the two network calls for binding a phone. Each method puts its parameters into a
 * name-value list for Api.getUrl and also passes the same values as separate arguments to the
 * ApiService method. The resulting observable goes to BaseModel.subscribe together with the
 * listener, the lifecycle transformer and a loading text. Only the bind request adds the user
 * token from PreferencesManager.
 */
package com.melmevia.peer.main.tab4.changeMobile;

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

public class BindingMobileModel<T> extends BaseModel {
    public void user_bound_phone(Context loadingContext, String phone, String code, String phone_num, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // The token is read here for the URL list and read again below as a call argument; both
        // reads take the stored value at the time of the call.
        nameValuePairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        nameValuePairs.add(new BasicNameValuePair("code", code));
        nameValuePairs.add(new BasicNameValuePair("phone_num", phone_num));
        // The same phone, code and phone_num appear both in the URL list and as direct arguments,
        // so a change to one must also be made to the other.
        subscribe(loadingContext, Api.getApiService().user_bound_phone(Api.getUrl(Api.WsMethod.user_bound_phone, nameValuePairs), PreferencesManager.getInstance().getToken(), phone, code, phone_num), observerResponseListener, bindLifecycle, true, true, "正在加载...");
    }

    public void send_sms(Context loadingContext, String phone, String sms_type, String phone_num, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        // sms_type comes from the caller; BindingMobileActivity passes "1".
        nameValuePairs.add(new BasicNameValuePair("sms_type", sms_type));
        nameValuePairs.add(new BasicNameValuePair("phone_num", phone_num));
        // status is an empty string both in the list and in the direct argument, so the two stay
        // consistent.
        nameValuePairs.add(new BasicNameValuePair("status", ""));
        subscribe(loadingContext, Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, nameValuePairs), phone, sms_type, phone_num, ""), observerResponseListener, bindLifecycle, true, true, "正在发送验证码...");
    }
}
