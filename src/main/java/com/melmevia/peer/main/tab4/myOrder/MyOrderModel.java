/*
 * Builds the order list request for one page and hands it to BaseModel.subscribe, with the
 * presenter's listener and transformer. Page size is fixed at 10, so the screen relies on the
 * server's page total for when to stop loading more.
 */
package com.melmevia.peer.main.tab4.myOrder;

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

public class MyOrderModel<T> extends BaseModel {


    public void order_order_list(Context context, String pageno,
                                 ObservableTransformer<T, T> transformer,
                                 ObserverResponseListener listener) {

        // The same page number, page size and stored token go into the URL built by Api.getUrl and
        // are also passed as separate call arguments.
        List<NameValuePair> nameValuePairs=new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("page_no",pageno));
        nameValuePairs.add(new BasicNameValuePair("page_size","10"));
        nameValuePairs.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Observable observable = Api.getApiService().order_order_list(Api.getUrl(Api.WsMethod.order_order_list, nameValuePairs), pageno,
                "10", PreferencesManager.getInstance().getToken());

        subscribe(context, observable, listener, transformer, false, false, "");
    }
}
