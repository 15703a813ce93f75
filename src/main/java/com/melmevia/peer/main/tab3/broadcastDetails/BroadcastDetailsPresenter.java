/*
 * Drives the broadcast details screen. Each presenter call picks one of three models, starts the
 * request with the view's lifecycle transformer, and wraps a small Reply callback in a shared
 * listener. The listener turns every outcome into one call of Reply.on, carrying the raw JSON and
 * a success flag, so each method decides alone what the view receives. Requests for the post and
 * for its like and collect pages go through BroadcastDetailsModel. Post actions go through
 * BroadcastModel, and comment calls through CommentListModel.
 */
package com.melmevia.peer.main.tab3.broadcastDetails;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.entitys.CommentEntity;
import com.melmevia.peer.entitys.LikeAndCollectEntity;
import com.melmevia.peer.main.tab3.BroadcastModel;
import com.melmevia.peer.main.tab3.commentList.CommentListModel;
import com.melmevia.peer.utils.ToastUtil;

import java.lang.reflect.Type;

/**
 * Code "0" hands the parsed data to the view; otherwise lists get null, shield and delete get 2,
 * and the rest get no call. Like toggles toast the server's message first.
 */
public class BroadcastDetailsPresenter extends BroadcastDetailsContract.Presenter {
    /**
     * Raw types: the models are generic in the transformer type, and the presenter uses them
     * without a type argument.
     */
    private final BroadcastDetailsModel model = new BroadcastDetailsModel();
    private final BroadcastModel postModel = new BroadcastModel();
    private final CommentListModel commentModel = new CommentListModel();
    private final Context context;

    public BroadcastDetailsPresenter(Context context) {
        this.context = context;
    }

    /** What to do with a reply; ok is false for a non-"0" code or a failed request. */
    private interface Reply {
        void on(String json, boolean ok);
    }

    /**
     * Both callbacks check mView first, so a reply that arrives after the view is gone reaches no
     * Reply at all. A failure arrives as a null json, which is why the toast paths test json
     * before reading the message.
     */
    private ObserverResponseListener<String> listener(final Reply reply) {
        return new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                if (mView != null) {
                    // Only the exact string "0" counts; a code of "1" gives ok false, and so does
                    // "00".
                    reply.on(json, getCode(json).equals("0"));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    reply.on(null, false);
                }
            }
        };
    }

    /**
     * Parses only on success; the cast assumes getObject returns a BaseListEntity for the given
     * type. Example: code "0" with a comment page parses to a BaseListEntity<CommentEntity>. Code
     * "1" or a network error yields null without touching json.
     */
    private BaseListEntity list(String json, boolean ok, Type type) {
        return ok ? (BaseListEntity) getObject(json, type) : null;
    }

    @Override
    public void post_get_data(String post_id) {
        // mView is dereferenced here before the request, so calling this with no attached view
        // throws at once rather than later.
        model.post_get_data(context, post_id, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                if (ok) mView.post_get_data(new Gson().fromJson(getData(json), BroadcastEntity.class));
            }
        }));
    }

    @Override
    public void post_shield(String post_id) {
        postModel.post_shield(context, post_id, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                // Example: code "0" sends 1; code "1" or a failed request sends 2.
                mView.post_shield(ok ? 1 : 2);
            }
        }));
    }

    @Override
    public void post_delete_data(String post_id) {
        postModel.post_delete_data(context, post_id, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                mView.post_delete_data(ok ? 1 : 2);
            }
        }));
    }

    @Override
    public void post_comment_list(String post_id, String reply_id, String page_no) {
        commentModel.post_comment_list(context, post_id, reply_id, page_no, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                // The TypeToken subclass keeps the generic element type, which erasure would
                // otherwise drop, so Gson can build CommentEntity items.
                mView.post_comment_list(list(json, ok, new TypeToken<BaseListEntity<CommentEntity>>() {
                }.getType()));
            }
        }));
    }

    @Override
    public void like_list(String post_id, String page_no) {
        model.like_list(context, post_id, page_no, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                // Likes and collects share LikeAndCollectEntity as their item type.
                mView.like_list(list(json, ok, new TypeToken<BaseListEntity<LikeAndCollectEntity>>() {
                }.getType()));
            }
        }));
    }

    @Override
    public void collect_list(String post_id, String page_no) {
        model.collect_list(context, post_id, page_no, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                mView.collect_list(list(json, ok, new TypeToken<BaseListEntity<LikeAndCollectEntity>>() {
                }.getType()));
            }
        }));
    }

    @Override
    public void sheiding_post(String post_id) {
        postModel.sheiding_post(context, post_id, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                // The toast comes before the ok check, so the server's message shows for failure
                // codes too. A failed request has no json and shows nothing.
                if (json != null) ToastUtil.showShortToast(getMessage(json));
                if (ok) mView.sheiding_post(new Gson().fromJson(getData(json), BroadcastEntity.class));
            }
        }));
    }

    @Override
    public void post_collection_create(String post_id) {
        postModel.post_collection_create(context, post_id, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                // On a non-"0" code or an error nothing reaches the view, so the screen gets no
                // signal that collecting failed.
                if (ok) mView.post_collection_create(new Gson().fromJson(getData(json), BroadcastEntity.class));
            }
        }));
    }

    @Override
    public void post_comment_create(String post_id, String reply, String contents) {
        commentModel.post_comment_create(context, post_id, reply, contents, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                if (ok) mView.post_comment_create(new Gson().fromJson(getData(json), CommentEntity.class));
            }
        }));
    }

    @Override
    public void post_sheiding_comment(String comment_id, String post_id) {
        commentModel.post_sheiding_comment(context, comment_id, post_id, mView.bindLifecycle(), listener(new Reply() {
            @Override
            public void on(String json, boolean ok) {
                // Same order as sheiding_post: the message toast comes first, then the parsed
                // comment, only on success.
                if (json != null) ToastUtil.showShortToast(getMessage(json));
                if (ok) mView.post_sheiding_comment(new Gson().fromJson(getData(json), CommentEntity.class));
            }
        }));
    }
}
