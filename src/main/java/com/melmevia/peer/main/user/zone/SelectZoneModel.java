/*
 * Sends the country_list API request with an empty parameter list and passes the response to the
 * listener through BaseModel.subscribe, applying the caller's lifecycle transformer.
 */
package com.melmevia.peer.main.user.zone;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;

public class SelectZoneModel<T> extends BaseModel {

    public void country_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        subscribe(context, Api.getApiService().country_list(Api.getUrl(Api.WsMethod.country_list, new ArrayList())), listener, transformer, false, false, "");
    }
}
