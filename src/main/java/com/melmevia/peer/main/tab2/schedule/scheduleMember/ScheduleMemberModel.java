/*
 * Builds and starts the request for one page of schedule members. The same parameters go into a
 * name-value list that Api.getUrl turns into the URL, and are also passed one by one to the
 * service method. The page size is fixed at 10 in both places. The base class's subscribe runs the
 * call and reports to the given listener through the given transformer.
 */
package com.melmevia.peer.main.tab2.schedule.scheduleMember;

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

public class ScheduleMemberModel<T> extends BaseModel {

    /**
     * 日程成员接口
     *
     * @param group_id       分享组ID
     * @param start_time     查询开始时间
     * @param end_time       查询结束时间
     * @param gender         用户性别：全部=‘’，男=‘男’，女=‘女’。
     */
    public void group_itinerary(Context context, String group_id, String start_time, String end_time,
                             String gender, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListen) {
        // The list feeds only Api.getUrl; the same values are passed to the service method again
        // below.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("group_id", group_id));
        nameValuePairs.add(new BasicNameValuePair("start_time", start_time));
        nameValuePairs.add(new BasicNameValuePair("end_time", end_time));
        nameValuePairs.add(new BasicNameValuePair("gender", gender));
        nameValuePairs.add(new BasicNameValuePair("page_no", page_no));
        // Page size is the literal "10" here and in the service call, so the two must change
        // together.
        nameValuePairs.add(new BasicNameValuePair("page_size", "10"));
        // The token is read from preferences at call time, so each request uses the current stored
        // token.
        nameValuePairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));

        Observable userModel = Api.getApiService().group_itinerary(Api.getUrl(Api.WsMethod.group_itinerary, nameValuePairs)
                , group_id, start_time, end_time, gender, page_no, "10", PreferencesManager.getInstance().getToken());
        // The two flags and the message text are passed straight to BaseModel.subscribe.
        subscribe(context, userModel, responseListen, transformer, false, true, "正在提交...");
    }
}
