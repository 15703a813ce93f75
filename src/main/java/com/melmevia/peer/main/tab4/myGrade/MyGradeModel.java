/*
 * Requests one page of star ratings for the user id from App, with a fixed page size of "10". The
 * values go into a name/value list for Api.getUrl and again as separate service arguments, in the
 * order id, page, size, token.
 */
package com.melmevia.peer.main.tab4.myGrade;

import android.content.Context;

import com.melmevia.peer.App;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyGradeModel<T> extends BaseModel {

    public void star_list(Context mContext,String pageno,ObservableTransformer<T,T> bindL, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", App.getUser_id()));
        params.add(new BasicNameValuePair("page_no", pageno));
        params.add(new BasicNameValuePair("page_size", "10"));
        params.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        subscribe(mContext, Api.getApiService().star_list(Api.getUrl(Api.WsMethod.star_list,
                params), App.getUser_id(), pageno, "10", PreferencesManager.getInstance().getToken()),
                listener, bindL, false, false, "");

    }

}
