/*
 * Issues the group requests for the screen: fetching details, changing message settings, editing
 * details, leaving, dissolving and uploading a file. Each method builds a list of name-value pairs
 * and appends the stored user token, except for the upload. It passes the list with a method
 * constant to Api.getUrl and hands the resulting service observable to BaseModel.subscribe with
 * the caller's listener and lifecycle transformer. The same values also go to the service method
 * as separate arguments, so the list and the arguments must stay in step when a field is added.
 */
package com.melmevia.peer.main.tab2.teamData;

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

/**
 * T is the stream's element type; it only types the transformer and is not used anywhere else.
 */
public class TeamDataModel<T> extends BaseModel {
    /**
     * 获取群资料
     */
    public void group_get_data(Context context, String groupId, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {

        List<NameValuePair> params = new ArrayList<>();
        // The fetch sends the group id under the key id, while settings, leave and dissolve use
        // group_id.
        params.add(new BasicNameValuePair("id", groupId));

        // The token is read from PreferencesManager here and read again for the service call
        // below, once for the URL parameters and once as an argument.
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));


        // subscribe gets true, true and a loading message; the settings call below differs by
        // passing false first and an empty message.
        subscribe(context, Api.getApiService().group_get_data(Api.getUrl(Api.WsMethod.group_get_data, params), groupId, PreferencesManager.getInstance().getToken()), responseListener, transformer, true, true, "正在加载...");
    }

    /**
     * 群消息设置
     */
    public void group_data_info(Context context, String groupId, String msgHide, String sessionTop, String showNickname, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", groupId));
        params.add(new BasicNameValuePair("msg_hide", msgHide));
        params.add(new BasicNameValuePair("session_top", sessionTop));
        params.add(new BasicNameValuePair("show_nickname", showNickname));

        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));


        // The settings values are passed on as given, with no check for null or empty strings.
        subscribe(context, Api.getApiService().group_data_info(Api.getUrl(Api.WsMethod.group_data_info, params), groupId, msgHide, sessionTop, showNickname, PreferencesManager.getInstance().getToken()), responseListener, transformer, false, true, "");
    }

    /**
     * 群资料修改
     */
    public void group_updata_data(Context context, String id, String logo, String name, String lat, String lng, String province,
                           String city, String area, String address, String categoryId, String validTime, String contents,
                           ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {

        List<NameValuePair> params = new ArrayList<>();
        // All twelve fields are sent on every edit; this method has no way to send only the ones
        // that changed.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("logo", logo));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lng", lng));

        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("area", area));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("category_id", categoryId));

        params.add(new BasicNameValuePair("valid_time", validTime));
        params.add(new BasicNameValuePair("contents", contents));

        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));


        subscribe(context, Api.getApiService().group_updata_data(Api.getUrl(Api.WsMethod.group_updata_data, params), id, logo, name, lat, lng, province, city, area, address, categoryId, validTime, contents, PreferencesManager.getInstance().getToken()), responseListener, transformer, true, true, "");
    }

    /**
     * 群退出
     */
    public void group_out(Context context, String groupId, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", groupId));

        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));


        subscribe(context, Api.getApiService().group_out(Api.getUrl(Api.WsMethod.group_out, params), groupId, PreferencesManager.getInstance().getToken()), responseListener, transformer, true, true, "正在处理中...");
    }

    /**
     * 解散群
     */
    public void group_dissolve(Context context, String groupId, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("group_id", groupId));

        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));


        // Uses the same loading message as leaving a group.
        subscribe(context, Api.getApiService().group_dissolve(Api.getUrl(Api.WsMethod.group_dissolve, params), groupId, PreferencesManager.getInstance().getToken()), responseListener, transformer, true, true, "正在处理中...");
    }

    /**
     * 文件上传
     */
    public void files_upload(Context context, String fileContents, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {

        List<NameValuePair> params = new ArrayList<>();
        // The upload carries only the file contents; no user token is added to the list or to the
        // service call.
        params.add(new BasicNameValuePair("file_contents", fileContents));

        subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params), fileContents), responseListener, transformer, true, true, "正在上传...");
    }
}
