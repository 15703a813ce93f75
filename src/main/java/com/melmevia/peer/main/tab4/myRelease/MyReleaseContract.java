/*
 * Pairs each presenter request with the View callback of the same name that receives its answer.
 * Delete and shield answer with an int result, the list with a BaseListEntity, and the two toggles
 * with a BroadcastEntity. The presenter side takes post ids and the page number as strings.
 */
package com.melmevia.peer.main.tab4.myRelease;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.BroadcastEntity;

import io.reactivex.ObservableTransformer;

public interface MyReleaseContract {
    interface View extends BaseView {


        void post_delete_data(int result);

        void post_shield(int result);

        <T> ObservableTransformer<T, T> bindLifecycle();

        void post_get_list(BaseListEntity baseEntity);

        void sheiding_post(BroadcastEntity baseEntity);

        void post_collection_create(BroadcastEntity baseEntity);
    }

    abstract class Presenter extends BasePresenter<View> {


        public abstract void post_delete_data(String post_id);

        public abstract void post_shield(String post_id);

        public abstract void post_get_list(String pageNo);

        public abstract void sheiding_post(String post_id);

        public abstract void post_collection_create(String post_id);
    }
}
