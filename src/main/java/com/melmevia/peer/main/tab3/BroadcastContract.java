/*
 * Declares the calls between the broadcast view and its presenter: one filtered list query and
 * four per-post actions. Each is answered through a matching view callback that carries either a
 * parsed entity or an int result.
 */
package com.melmevia.peer.main.tab3;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.BroadcastEntity;

import io.reactivex.ObservableTransformer;

public interface BroadcastContract {

    interface View extends BaseView {
        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

        void post_get_list(BaseListEntity entity);

        void sheiding_post(BroadcastEntity entity);

        void post_shield(int result);

        void post_collection_create(BroadcastEntity entity);

        void post_delete_data(int result);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Every filter, including coordinates and distance, travels as a string.
         */
        public abstract void post_get_list(String post_type, String post_id, String longitude, String latitude, String sex, String distance, String lasted, String post_hot, String post_type2);

        public abstract void sheiding_post(String id);

        public abstract void post_shield(String post_id);

        public abstract void post_collection_create(String post_id);

        public abstract void post_delete_data(String post_id);
    }
}
