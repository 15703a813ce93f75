/*
 * Pairs the order-editing screen with its presenter. Each presenter request is answered by the
 * view method of the same name: order_get_order with the parsed order, and order_update_order with
 * no data once the order is saved.
 */
package com.melmevia.peer.main.tab4.updateOrder;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.OrderEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract for editing an order's contact name, phone and address.
 */
public interface UpdateOrderContract {

    interface View extends BaseView {
        void order_get_order(OrderEntity entity);

        void order_update_order();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void order_get_order(String id);

        public abstract void order_update_order(String id, String name, String phone, String province, String city, String area, String address);
    }
}
