/*
 * Sends the share-data request. The user token is added as the only URL parameter and is also
 * passed as its own argument to the API call. BaseModel.subscribe then runs the call with the
 * caller's lifecycle transformer and listener.
 */
package com.melmevia.peer.main.tab1;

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

public class HomeModel<T> extends BaseModel {

    public void share_data(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The two false flags and the empty string go to subscribe unchanged.
        subscribe(context, Api.getApiService().share_data(Api.getUrl(Api.WsMethod.share_data, data), PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

}
