/*
 * Builds the profile screen's three requests and hands each observable to BaseModel.subscribe with
 * the caller's transformer and listener. The parameters are listed as name-value pairs for
 * Api.getUrl and passed again one by one to the service call. Because of this, the two lists must
 * be kept in step when a field is added.
 */
package com.melmevia.peer.main.tab4.person;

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

public class PersonModel<T> extends BaseModel {

    /**
     * Only the token identifies whose profile is loaded.
     */
    public void user_get_data(Context context, ObservableTransformer<T, T> life, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // Loading passes false as the first flag, while saving and uploading pass true. Loading
        // and saving pass 正在加载... as their text, and uploading passes 正在上传....
        subscribe(context, Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, params), PreferencesManager.getInstance().getToken()), listener, life, false, true, "正在加载...");
    }

    public void user_data_my_info(Context context, String avatar, String nickname, String birthday, String gender, String category_ids,
                                  String want_to_go, String country, String province, String city, String area,
                                  ObservableTransformer<T, T> life, ObserverResponseListener listener) {
        // Every field is added unconditionally, so each save sends all ten values plus the token,
        // not only the changed ones.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        params.add(new BasicNameValuePair("avatar", avatar));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("birthday", birthday));
        params.add(new BasicNameValuePair("gender", gender));
        params.add(new BasicNameValuePair("category_ids", category_ids));
        params.add(new BasicNameValuePair("want_to_go", want_to_go));
        params.add(new BasicNameValuePair("country", country));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("area", area));
        subscribe(context, Api.getApiService().user_data_my_info(Api.getUrl(Api.WsMethod.user_data_my_info, params), PreferencesManager.getInstance().getToken(),
                avatar, nickname, birthday, gender, category_ids, want_to_go, country, province, city, area), listener, life, true, true, "正在加载...");
    }

    public void files_upload(Context context, String file_contents, ObservableTransformer<T, T> life, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // Unlike the other two requests, the upload carries no user_token, only file_contents.
        params.add(new BasicNameValuePair("file_contents", file_contents));
        subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params), file_contents), listener, life, true, true, "正在上传...");
    }
}
