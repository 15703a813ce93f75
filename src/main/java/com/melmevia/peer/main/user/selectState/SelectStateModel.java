/*
 * Wraps the country list API call for the presenter.
 */
package com.melmevia.peer.main.user.selectState;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;

/**
 * description  选择国家
 */
public class SelectStateModel<T> extends BaseModel {

    /**
     * 国家列表
     */
    public void country_list(Context context,ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener responseListener) {
        // The URL is built for the country_list method with an empty parameter list. The response
        // goes to responseListener, the lifecycle transformer ties the request to the screen, and
        // a loading text is passed along.
        subscribe(context, Api.getApiService().country_list(Api.getUrl(Api.WsMethod.country_list, new ArrayList())), responseListener, lifecycleTransformer, true, false, "正在加载...");

    }
}
