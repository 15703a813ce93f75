/*
 * Sits between the comment screen and its model. It starts each request with the view's lifecycle
 * transformer and checks the response code, and only when the code is "0" does it parse the data
 * with Gson and pass it to the view. Each callback checks that the view is still attached before
 * using it.
 */
package com.melmevia.peer.main.tab3.commentList;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.BroadcastListEntity;
import com.melmevia.peer.entitys.CommentEntity;
import com.melmevia.peer.utils.ToastUtil;

public class CommentListPresenter extends CommentListContract.Presenter {
    private CommentListModel model;
    /**
     * The context is passed on to every model call.
     */
    private Context context;

    public CommentListPresenter(Context context) {
        model = new CommentListModel();
        this.context = context;
    }

    @Override
    public void post_comment_list(String post_id, String reply_id, String page_no) {
        model.post_comment_list(context, post_id, reply_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    // Network failures report type 1 and non-zero codes report type 2, but the
                    // activity handles both the same way.
                    mView.getError(1);
                }
            }

            @Override
            public void onNext(String response) {
                if (null != mView) {
                    // Only code "0" is parsed; any other code goes to getError(2).
                    if (getCode(response).equals("0")) {
                        BroadcastListEntity commentListEntity = new Gson().fromJson(getData(response), BroadcastListEntity.class);
                        mView.post_comment_list(commentListEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }
        });
    }

    @Override
    public void post_comment_create(String post_id, String reply, String contents) {
        model.post_comment_create(context, post_id, reply, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        // A new reply produces no data of its own; the view reloads the list to
                        // show it.
                        mView.post_comment_create();
                    }
                }
            }
        });
    }

    @Override
    public void post_sheiding_comment(String comment_id, String post_id) {
        model.post_sheiding_comment(context, comment_id, post_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                // The server message is toasted on every like response, whatever its code and even
                // if the view has detached.
                ToastUtil.showShortToast(getMessage(response));
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        CommentEntity commentEntity = new Gson().fromJson(getData(response), CommentEntity.class);
                        // The comment id that was sent is returned as the tag, so the view can
                        // tell which item the result belongs to.
                        mView.post_sheiding_comment(commentEntity, comment_id);
                    }
                }
            }
        });
    }
}
