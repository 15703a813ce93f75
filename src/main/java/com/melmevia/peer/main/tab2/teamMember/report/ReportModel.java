/*
 * Issues the two report network requests. Each one builds name/value pairs and derives a key from
 * them with Api.getUrl. It then calls the matching ApiService method with that key plus the raw
 * values. The resulting Observable goes to the base subscribe with the caller's transformer and
 * listener.
 */
package com.melmevia.peer.main.tab2.teamMember.report;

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

public class ReportModel<T> extends BaseModel {

    /**
     * 查询举报类型
     */
    public void category_get_list(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> wataPublicParams = new ArrayList<>();
        // Only the id enters the key here; the service call also gets an empty string as its third
        // argument.
        wataPublicParams.add(new BasicNameValuePair("id", id));
        String wsKey = Api.getUrl(Api.WsMethod.category_get_list, wataPublicParams);

        Observable<String> observable = Api.getApiService().category_get_list(wsKey, id, "");
        subscribe(context, observable, listener, transformer, false, true, "\u6b63\u5728\u52a0\u8f7d...");
    }

    /**
     * 提交举报资料
     */
    public void report_data(Context context, String id, String group_id, String report_type, String report_contents, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> wataPublicParams = new ArrayList<>();
        wataPublicParams.add(new BasicNameValuePair("id", id));
        wataPublicParams.add(new BasicNameValuePair("group_id", group_id));
        wataPublicParams.add(new BasicNameValuePair("report_type", report_type));
        wataPublicParams.add(new BasicNameValuePair("report_contents", report_contents));
        // The user token is read from preferences twice: once for the key and once for the request
        // itself.
        wataPublicParams.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        String wsKey = Api.getUrl(Api.WsMethod.report_data, wataPublicParams);

        Observable<String> observable = Api.getApiService().report_data(wsKey, id, group_id, report_type, report_contents, PreferencesManager.getInstance().getToken());
        // Unlike category_get_list, this passes true as the first subscribe flag.
        subscribe(context, observable, listener, transformer, true, true, "\u6b63\u5728\u52a0\u8f7d...");
    }
}
