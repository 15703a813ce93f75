/*
 * Builds the three comment-screen HTTP requests: list replies, create a reply and like. Each
 * method collects its parameters and the stored user token into a name-value list, and Api.getUrl
 * builds the request URL from that list and the method name. The same values are also passed as
 * call arguments to the API service. The resulting observable is handed to the base subscribe,
 * together with the caller's lifecycle transformer and response listener.
 */
package com.melmevia.peer.main.tab3.commentList;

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

public class CommentListModel<T> extends BaseModel {
    public void post_comment_list(Context context, String post_id, String reply_id, String page_no,
                                  ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The list must hold the same values that are sent as arguments, since the URL is built
        // from the list while the service call uses the arguments.
        List<NameValuePair> signList = new ArrayList<>();
        signList.add(new BasicNameValuePair("post_id", post_id));
        signList.add(new BasicNameValuePair("reply_id", reply_id));
        signList.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 10 both in the list and in the call argument; changing one
        // without the other makes them disagree.
        signList.add(new BasicNameValuePair("page_size", "10"));
        // The token is read from preferences separately for the list and for the call, so both use
        // whatever token is stored at request time.
        signList.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Observable observable = Api.getApiService()
                .post_comment_list(Api.getUrl(Api.WsMethod.post_comment_list, signList), post_id, reply_id, page_no,
                        "10",
                        PreferencesManager.getInstance().getToken());
        // Each request passes the same false, false and empty-string options to subscribe.
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }

    public void post_comment_create(Context context, String post_id, String reply, String contents,
                                    ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> signList = new ArrayList<>();
        signList.add(new BasicNameValuePair("post_id", post_id));
        // The parent id travels under the name "reply", not "reply_id" as in the list request.
        signList.add(new BasicNameValuePair("reply", reply));
        signList.add(new BasicNameValuePair("contents", contents));
        signList.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Observable observable = Api.getApiService()
                .post_comment_create(Api.getUrl(Api.WsMethod.post_comment_create, signList), post_id, reply, contents,
                        PreferencesManager.getInstance().getToken());
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }


    public void post_sheiding_comment(Context context, String id, String post_id,
                                      ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> signList = new ArrayList<>();
        // The id argument is sent as comment_id; for a header like it is the post's reply_id, and
        // for a row like it is that reply's id.
        signList.add(new BasicNameValuePair("comment_id", id));
        signList.add(new BasicNameValuePair("post_id", post_id));
        signList.add(new BasicNameValuePair("user_token", PreferencesManager.getInstance().getToken()));
        Observable observable = Api.getApiService()
                .post_sheiding_comment(Api.getUrl(Api.WsMethod.post_sheiding_comment, signList), id, post_id,
                        PreferencesManager.getInstance().getToken());
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }
}
