/*
 * Builds and starts the two order requests. Each one collects its arguments plus the stored user
 * token into name-value pairs for Api.getUrl, passes the same values again to the matching
 * ApiService method, and hands the result to BaseModel.subscribe with the caller's lifecycle
 * transformer and listener.
 */
package com.melmevia.peer.main.tab4.updateOrder;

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

public class UpdateOrderModel<T> extends BaseModel {

    public void order_get_order(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // The token is read from preferences on every call, so a request always uses whatever
        // token is stored at that moment.
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().order_get_order(Api.getUrl(Api.WsMethod.order_get_order, params), id,
                PreferencesManager.getInstance().getToken()), listener, transformer, false, true, "正在加载...");
    }

    public void order_update_order(Context context, String id, String name, String phone, String province, String city, String area, String address,
                                   ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("area", area));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // This differs from the load request only in the first boolean passed to subscribe: true
        // here and false for loading. Both show the same loading text.
        subscribe(context, Api.getApiService().order_update_order(Api.getUrl(Api.WsMethod.order_update_order, params), id, name, phone,
                province, city, area, address, PreferencesManager.getInstance().getToken()), listener, transformer, true, true, "正在加载...");
    }
}
