/*
 * Lists what the log entry screen and its presenter exchange. The presenter loads an entry by id,
 * places an order for a team id and entry id, and deletes by id. The view receives the entry, the
 * created order, and a bare notice that deletion finished.
 */
package com.melmevia.peer.main.tab2.teamLog.details;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.OrderEntity;
import com.melmevia.peer.entitys.TeamLogEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract of a team log entry: load it, join it (an order), delete it.
 */
public interface TeamLogDetailsContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void get_announcement_data(TeamLogEntity entity);

        void show_alipay(OrderEntity entity);

        void delete_announcement_data();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void get_announcement_data(String id);

        public abstract void order_add_order(String group_id, String notice_id);

        public abstract void delete_announcement_data(String id);
    }
}
