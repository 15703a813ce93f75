/*
 * Builds and starts the three network requests behind the team log details screen: fetching an
 * announcement, deleting it, and creating an order for it. Each method collects its query
 * parameters, including the stored user token, and turns them into a URL with Api.getUrl. It then
 * calls the matching service endpoint, passing the same values again as separate arguments.
 * Finally it hands the observable to BaseModel.subscribe together with the caller's lifecycle
 * transformer and response listener.
 */
package com.melmevia.peer.main.tab2.teamLog.details;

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

public class TeamLogDetailsModel<T> extends BaseModel {
    public void get_announcement_data(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observer) {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("id", id));
        // The token is read from PreferencesManager at call time, once for the URL parameters and
        // once for the service argument, so each request uses whatever token is stored when it is
        // made.
        listParams.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(context,
                Api.getApiService().get_announcement_data(Api.getUrl(Api.WsMethod.get_announcement_data, listParams), id, PreferencesManager.getInstance().getToken()),
                observer, transformer, false, false, "");
    }

    public void delete_announcement_data(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener observer) {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("id", id));
        listParams.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        subscribe(context,
                Api.getApiService().delete_announcement_data(Api.getUrl(Api.WsMethod.delete_announcement_data, listParams), id, PreferencesManager.getInstance().getToken()),
                observer, transformer, false, false, "");
    }

    public void order_add_order(Context context, String group_id, String notice_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observer) {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("group_id", group_id));
        listParams.add(new BasicNameValuePair("notices_id", notice_id));
        // payment_type is fixed to "1" here, and the same literal is passed again to the service
        // call below; changing one without the other makes the URL and the arguments disagree.
        listParams.add(new BasicNameValuePair("payment_type", "1"));
        listParams.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        // Unlike the two calls above, this one passes true for both flags and a message string to
        // subscribe.
        subscribe(context,
                Api.getApiService().order_add_order(Api.getUrl(Api.WsMethod.order_add_order, listParams), group_id, notice_id, "1", PreferencesManager.getInstance().getToken()),
                observer, transformer, true, true, "正在加载...");
    }
}
