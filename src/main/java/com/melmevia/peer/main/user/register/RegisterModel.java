/*
 * Builds the register and send-code requests. Arguments become name/value pairs for Api.getUrl and
 * are also passed one by one to the service call, whose observable goes to BaseModel.subscribe
 * with the caller's transformer and listener. The pair keys differ from the parameter names:
 * areaCode is sent as phone_num, and in send_sms type is sent as sms_type.
 */
package com.melmevia.peer.main.user.register;

import android.content.Context;

import com.melmevia.peer.App;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterModel<T> extends BaseModel {

    /**
     * type and openid are empty for a phone sign-up and carry the third-party account otherwise.
     */
    public void do_register(Context context, String phone, String pwd, String code, String type, String openid, String areaCode, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Coordinates default to empty strings, so the request is still sent when no location is
        // known.
        String lat = "";
        String lng = "";
        if (null != App.mLatLng) {
            // Concatenating with "" gives Java's text for the double, so 31.5 becomes "31.5".
            lat = App.mLatLng.latitude + "";
            lng = App.mLatLng.longitude + "";
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lng", lng));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("password", pwd));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("openid", openid));
        params.add(new BasicNameValuePair("phone_num", areaCode));
        // The service arguments run lat, lng, phone, code, pwd, which differs from this method's
        // parameter order (pwd before code).
        subscribe(context, Api.getApiService().do_register(Api.getUrl(Api.WsMethod.do_register, params), lat, lng, phone, code, pwd, type, openid, areaCode), observerResponseListener, transformer, true, true, "正在注册...");
    }

    public void send_sms(Context context, String phone, String type, String areaCode, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("sms_type", type));
        params.add(new BasicNameValuePair("phone_num", areaCode));
        // status is always sent empty, both in the pairs and as the last service argument.
        params.add(new BasicNameValuePair("status", ""));
        subscribe(context, Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, params), phone, type, areaCode, ""), observerResponseListener, transformer, true, true, "正在发送验证码...");
    }
}
