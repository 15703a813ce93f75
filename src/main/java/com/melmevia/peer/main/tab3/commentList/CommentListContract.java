/*
 * Defines the two sides of the comment screen's MVP pairing. The view receives parsed results for
 * the reply list, likes and new replies. The presenter takes plain string ids and starts the
 * matching requests.
 */
package com.melmevia.peer.main.tab3.commentList;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.BroadcastListEntity;
import com.melmevia.peer.entitys.CommentEntity;

import io.reactivex.ObservableTransformer;

public interface CommentListContract {
    public interface View extends BaseView {
        public <T> ObservableTransformer<T, T> bindLifecycle();

        public void post_comment_list(BroadcastListEntity commentListEntity);

        /**
         * tag is the comment id that was liked; the view compares it with reply_id to choose
         * between the header and a list row.
         */
        public void post_sheiding_comment(CommentEntity commentEntity, String tag);

        public void post_comment_create();
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void post_comment_list(String post_id, String reply_id, String page_no);

        /**
         * The second argument is the post id; it is forwarded to the model as post_id.
         */
        public abstract void post_sheiding_comment(String comment_id, String tag);

        public abstract void post_comment_create(String post_id, String reply, String contents);
    }
}
