/*
 * Declares both sides of the broadcast details screen. The presenter takes string ids and page
 * numbers and starts one request per method. Each reply goes back through the View method of the
 * same name. Every presenter method needs an attached view, because it asks the view for
 * bindLifecycle before the request starts.
 */
package com.melmevia.peer.main.tab3.broadcastDetails;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.entitys.CommentEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract of the broadcast details screen: the post, its comment, like and collect lists, and the
 * actions on the post and its comments. Lists come as null on failure; shield and delete as 1 or 2.
 */
public interface BroadcastDetailsContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void post_get_data(BroadcastEntity entity);

        void post_shield(int result);

        void post_delete_data(int result);

        void post_comment_list(BaseListEntity entity);

        void like_list(BaseListEntity entity);

        void collect_list(BaseListEntity entity);

        void sheiding_post(BroadcastEntity entity);

        void post_collection_create(BroadcastEntity entity);

        void post_comment_create(CommentEntity entity);

        void post_sheiding_comment(CommentEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * All ids and page numbers stay strings all the way to the request parameters.
         */
        public abstract void post_get_data(String post_id);

        public abstract void post_shield(String post_id);

        public abstract void post_delete_data(String post_id);

        public abstract void post_comment_list(String post_id, String reply_id, String page_no);

        public abstract void like_list(String post_id, String page_no);

        public abstract void collect_list(String post_id, String page_no);

        public abstract void sheiding_post(String post_id);

        public abstract void post_collection_create(String post_id);

        public abstract void post_comment_create(String post_id, String reply, String contents);

        public abstract void post_sheiding_comment(String comment_id, String post_id);
    }
}
