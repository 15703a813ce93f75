/*
 * Issues the two rating requests for one member: fetching a page of that member's reviews and
 * posting a star score. Each builds a name/value list for Api.getUrl, passes the same values
 * individually to the Api service method, and hands the resulting call to BaseModel.subscribe with
 * the lifecycle transformer and listener.
 */
package com.melmevia.peer.main.tab2.teamMember.grade;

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

public class GiveHimAGradeModel<T> extends BaseModel {

    /**
     * 查看对方评论
     */
    public void star_list(Context context, String id, String pageno, ObservableTransformer<T, T> lifecycle, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("page_no", pageno));
        // Page size is fixed at 10 and appears twice in this method; both copies must match.
        list.add(new BasicNameValuePair("page_size", "10"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().star_list(Api.getUrl(Api.WsMethod.star_list, list),
                id, pageno, "10", PreferencesManager.getInstance().getToken()), listener, lifecycle, false, false, "");
    }

    /**
     * 发布对方评分
     */
    public void star_info(Context context, String id, String star, ObservableTransformer<T, T> lifecycle, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        // The posted member id goes under "desc_user_id" here, whereas the list request names it
        // "id".
        list.add(new BasicNameValuePair("desc_user_id", id));
        list.add(new BasicNameValuePair("star", star));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().star_info(Api.getUrl(Api.WsMethod.star_info, list),
                id, star, PreferencesManager.getInstance().getToken()), listener, lifecycle, true, true, "");
    }
}
