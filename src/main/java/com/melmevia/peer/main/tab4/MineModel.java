/*
 * Builds the user-data request: the stored token goes into the URL's query parameters and is also
 * passed as a separate argument to the API call. The base model's subscribe then runs the request
 * with the caller's lifecycle transformer and listener.
 */
package com.melmevia.peer.main.tab4;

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

public class MineModel<T> extends BaseModel {

    public void user_get_data(final Context context, ObservableTransformer<T, T> bindToLifecycle, final ObserverResponseListener listener) {
        List<NameValuePair> param = new ArrayList<>();
        // The token is read from preferences on each call, so a changed token takes effect on the
        // next load.
        param.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, param), PreferencesManager.getInstance().getToken()), listener, bindToLifecycle, false, true, "正在加载...");
    }
}
