/*
 * Issues the single request behind the country list. The stored user token is the only URL
 * parameter and is also passed as an argument. The call goes through BaseModel.subscribe with both
 * flags false and an empty message, unlike the team chat requests.
 */
package com.melmevia.peer.main.tab2.findCountry;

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

public class FindCountryModel<T> extends BaseModel {

    public void group_country_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_country_list(Api.getUrl(Api.WsMethod.group_country_list, params), PreferencesManager.getInstance().getToken()), observerResponseListener, transformer, false, false, "");
    }
}
