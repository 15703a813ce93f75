/*
 * Builds and starts the network requests for the team chat screen. Each method gathers its query
 * parameters and turns them into a URL with Api.getUrl. It then hands the matching ApiService call
 * to BaseModel.subscribe, together with the caller's lifecycle transformer and result listener. No
 * state is kept between calls, and the stored user token is read again on every group request.
 */
package com.melmevia.peer.main.tab2.chat.team;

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

public class TeamChatModel<T> extends BaseModel {

    public void group_get_data(Context context, String groupid, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", groupid));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // The group id and token go both into the URL parameters and in as separate call
        // arguments; the two upload methods pass other flag values and a different message to
        // subscribe.
        subscribe(context, Api.getApiService().group_get_data(Api.getUrl(Api.WsMethod.group_get_data, params), groupid, PreferencesManager.getInstance().getToken()), observerResponseListener, transformer, false, true, "正在加载...");
    }

    public void upload_image(Context context,String file_contents, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Only the file contents form the URL parameters here; unlike group_get_data, no user
        // token is added.
        params.add(new BasicNameValuePair("file_contents", file_contents));
        subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params),file_contents), observerResponseListener, transformer, true, true, "正在上传...");
    }

    public void upload_vox(Context context,String file_contents, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("file_contents", file_contents));
        subscribe(context, Api.getApiService().upload_vox(Api.getUrl(Api.WsMethod.upload_vox, params),file_contents), observerResponseListener, transformer, true, true, "正在上传...");
    }
}
