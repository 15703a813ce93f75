/*
 * Sends the password change request. It reads the stored user token and builds the API URL from
 * the method name and a name-value list of token, new password and old password. It then
 * subscribes through BaseModel with the caller's transformer and listener.
 */
package com.melmevia.peer.main.tab4.changePass;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChangePassModel<T> extends BaseModel {

    public void user_data_set_info(Context context, String new_password, String old_password, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        // The same three values also go as separate arguments to the service call below; this list
        // only feeds Api.getUrl.
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        list.add(new BasicNameValuePair("password", new_password));
        list.add(new BasicNameValuePair("old_password", old_password));
        Observable observable = Api.getApiService().user_data_set_info(
                Api.getUrl(Api.WsMethod.user_data_set_info, list),
                PreferencesManager.getInstance().getToken(),
                new_password,
                old_password
        );
        // The two true flags and the loading text are passed to BaseModel.subscribe as they are.
        subscribe(context, observable, listener, transformer, true, true, "正在加载...");
    }
}
