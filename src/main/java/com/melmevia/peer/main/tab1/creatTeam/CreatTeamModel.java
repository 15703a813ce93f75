/*
 * Builds the team-creation and file-upload requests for the create-team screen and hands them to
 * BaseModel.subscribe, together with the caller's lifecycle transformer and response listener.
 * Each method puts its arguments into a list of name/value pairs, which Api.getUrl turns into the
 * request URL. It also passes the same values one by one to the matching Api service method. The
 * response then reaches the caller through the listener, not through a return value.
 */
package com.melmevia.peer.main.tab1.creatTeam;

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
 * The type parameter only ties the lifecycle transformer's type to the call; the model keeps no
 * state between requests.
 */
public class CreatTeamModel<T> extends BaseModel {

    /**
     * 创建小队
     * data = Api.group_create_data
     */
    public void group_create_data(Context context,String logo,String name,String lat,String lng,String province,String city,String area,String address,String category_id,String valid_time,String contents, ObservableTransformer<T, T> life, ObserverResponseListener listener) {
        // Pair order follows the method's parameters; the same eleven values are passed again, in
        // the same order, as separate arguments to the service call below.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("logo",logo));
        params.add(new BasicNameValuePair("name",name));
        params.add(new BasicNameValuePair("lat",lat));
        params.add(new BasicNameValuePair("lng",lng));
        params.add(new BasicNameValuePair("province",province));
        params.add(new BasicNameValuePair("city",city));
        params.add(new BasicNameValuePair("area",area));
        params.add(new BasicNameValuePair("address",address));
        params.add(new BasicNameValuePair("category_id",category_id));
        params.add(new BasicNameValuePair("valid_time",valid_time));
        params.add(new BasicNameValuePair("contents",contents));
        // The user token is not a parameter: it is read from PreferencesManager when the call is
        // made, once for the URL pairs and again for the service call's last argument.
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_create_data(Api.getUrl(Api.WsMethod.group_create_data,params),logo,name,lat,lng,province,city,area,address,category_id,valid_time,contents,PreferencesManager.getInstance().getToken()), listener, life, true, true,"正在加载...");
    }

    /**
     * 上传文件
     * data = Api.files_upload
     */
    public void files_upload(Context context,String file_contents, ObservableTransformer<T, T> life, ObserverResponseListener listener) {
        // Only one pair is built; the file contents string goes both into the URL pairs and into
        // the service call as its single body argument.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("file_contents",file_contents));

        subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload,params),file_contents), listener, life, true, true,"正在上传...");
    }

}
