/*
 * Builds the two team-rating requests: a paged list of the team's ratings and a submission of the
 * user's own star rating. Each method puts its parameters into name-value pairs for Api.getUrl and
 * also passes the same values as separate arguments to the service method. It then hands the call
 * to BaseModel.subscribe together with the caller's lifecycle transformer and listener.
 */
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

public class TeamGradeModel<T> extends BaseModel {

    public void star_score_list(Context context, String group_id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("group_id", group_id));
        list.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 10. The same string is repeated as a service argument below,
        // so changing one means changing both.
        list.add(new BasicNameValuePair("page_size", "10"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(context, Api.getApiService().star_score_list(Api.getUrl(Api.WsMethod.star_score_list, list),
                group_id, page_no, "10", PreferencesManager.getInstance().getToken()), listener, transformer, false, false, "");
    }

    /** type "1": a member's rating of the team. */
    public void group_score(Context context, String group_id, String star, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("group_id", group_id));
        list.add(new BasicNameValuePair("star", star));
        list.add(new BasicNameValuePair("type", "1"));
        list.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        // This call passes true, true and the message "正在提交..." (submitting). The list load passes
        // false, false and an empty message instead.
        subscribe(context, Api.getApiService().group_score(Api.getUrl(Api.WsMethod.group_score, list),
                group_id, star, "1", PreferencesManager.getInstance().getToken()), listener, transformer, true, true, "正在提交...");
    }
}
