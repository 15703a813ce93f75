/*
 * Pairs the collection list screen with its presenter. The presenter takes a page number or post
 * id as a string for each action. The view gets the list page, an int flag for shield and delete,
 * or a broadcast entity for like and collect replies.
 */
package com.melmevia.peer.main.tab4.collect;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.BroadcastEntity;

import io.reactivex.ObservableTransformer;

public interface CollectContract {

    abstract class Presenter extends BasePresenter<CollectContract.View> {

        public abstract void user_collection_list(String pageno);

        public abstract void post_shield(String post_id);

        public abstract void post_delete_data(String post_id);

        public abstract void sheiding_post(String post_id);

        public abstract void post_collection_create(String post_id);
    }

    interface View extends BaseView {

        void user_collection_list(BaseListEntity entity);

        /**
         * The activity treats flag 1 as success and any other value as failure.
         */
        void post_shield(int flag);

        void post_delete_data(int flag);

        void sheiding_post(BroadcastEntity entity);

        void post_collection_create(BroadcastEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
