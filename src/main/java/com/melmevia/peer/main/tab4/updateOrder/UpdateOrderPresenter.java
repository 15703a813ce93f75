/*
 * Turns the view's calls into model requests and turns the string replies into view callbacks. A
 * reply whose code is "0" is passed on to the view; for the load request, its data is first parsed
 * into an OrderEntity with Gson. Any other reply shows its message in a toast.
 */
package com.melmevia.peer.main.tab4.updateOrder;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.OrderEntity;
import com.melmevia.peer.utils.ToastUtil;

public class UpdateOrderPresenter extends UpdateOrderContract.Presenter {
    private UpdateOrderModel model = new UpdateOrderModel();
    private Context context;

    public UpdateOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void order_get_order(String id) {
        model.order_get_order(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // mView is checked when the reply arrives because the screen may have been
                // detached since the request began. If mView is null, the else branch shows the
                // reply's message as a toast instead.
                if (mView != null && getCode(s).equals("0")) {
                    mView.order_get_order(new Gson().fromJson(getData(s), OrderEntity.class));
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void order_update_order(String id, String name, String phone, String province, String city, String area, String address) {
        model.order_update_order(context, id, name, phone, province, city, area, address, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.order_update_order();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
