package com.melmevia.peer.main.tab2.teamGrade;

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
 * Builds the team rating list and rating requests.
 */
public class TeamGradeModel<T> extends BaseModel {

    /**
     * 小队评分列表
     */
    public void star_score_list(Context context, String groupId, String pageno, ObservableTransformer<T, T> lifecycle, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("group_id", groupId));
        list.add(new BasicNameValuePair("page_no", pageno));
        list.add(new BasicNameValuePair("page_size", "10"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().star_score_list(Api.getUrl(Api.WsMethod.star_score_list, list),
                groupId, pageno, "10", PreferencesManager.getInstance().getToken()), listener, lifecycle, false, false, "");
    }

    /**
     * 给小队评分; type is always "1" (no caller chooses another).
     */
    public void group_score(Context context, String groupId, String star, ObservableTransformer<T, T> lifecycle, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("group_id", groupId));
        list.add(new BasicNameValuePair("star", star));
        list.add(new BasicNameValuePair("type", "1"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().group_score(Api.getUrl(Api.WsMethod.group_score, list),
                groupId, star, "1", PreferencesManager.getInstance().getToken()), listener, lifecycle, true, true, "");
    }
}
