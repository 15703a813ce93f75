/*
 * Sends the team-list request for one list type and page, always asking for ten rows. It hands the
 * resulting observable to BaseModel.subscribe along with the caller's lifecycle transformer and
 * listener. Each value goes out twice: once as name-value pairs used only to build the request URL
 * through Api.getUrl, and once as separate arguments to the service call. The user token is read
 * from PreferencesManager for each.
 */
package com.melmevia.peer.main.tab4.myGroup;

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

public class MyTeamModel<T> extends BaseModel {


    /**
     * 我的小队列表
     *
     * @param context        上下文对象
     * @param lat            当前纬度
     * @param lng            当前经度
     * @param states            状态  1创建 2管理 3加入
     * @param pageno         页码
     * @param mTransformer   生命周期绑定
     * @param listener       请求成功能监听
     */
    public void group_team_list(Context context, String lat, String lng,String states, String pageno, ObservableTransformer<T, T> mTransformer, ObserverResponseListener listener) {

        List<NameValuePair> params = new ArrayList<>();
        // The list type code is sent under the key gender.
        params.add(new BasicNameValuePair("gender", states));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lng", lng));
        params.add(new BasicNameValuePair("page_no", pageno));
        // Page size is fixed at 10 here and in the service call below; changing only one would
        // make the URL and the arguments disagree.
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        Observable observable = Api.getApiService().group_team_list(Api.getUrl(Api.WsMethod.group_team_list, params), lat, lng,states, pageno, "10", PreferencesManager.getInstance().getToken());
        subscribe(context, observable, listener, mTransformer, false, false, "");
    }


}
