/*
 * Sends the two broadcast requests. Each call puts its values into a name-value list for
 * Api.getUrl and also passes them as separate arguments to the API service method. It then hands
 * the resulting observable to BaseModel.subscribe with the caller's transformer and listener. The
 * upload call passes true and an upload message to subscribe, where the post call passes false and
 * an empty message.
 */
package com.melmevia.peer.main.tab3.creatBroadcast;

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

public class CreatBroadcastModel<T> extends BaseModel {

    public void files_upload(Context context,String file_contents,ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("file_contents", file_contents));
        Observable<String> observable = Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params), file_contents);
        subscribe(context, observable, listener, transformer, false,true,"正在上传...");
    }


    public void post_create_data(Context context,String pic_url, String address, String contents, String lat, String lng, String province, String city, String area,ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pic_url", pic_url));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lng", lng));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("area", area));
        // The token is read from PreferencesManager on each call and sent both in the list and as
        // the last argument; province, city and area are sent as given, and the activity passes
        // them as empty strings.
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Observable<String> observable = Api.getApiService().post_create_data(Api.getUrl(Api.WsMethod.post_create_data, params), pic_url,address,contents,lat,lng,province,city,area,PreferencesManager.getInstance().getToken());
        subscribe(context, observable, listener, transformer, false,false,"");

    }

}
