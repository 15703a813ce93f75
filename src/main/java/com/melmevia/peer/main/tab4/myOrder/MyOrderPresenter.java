/*
 * Bridges the order list screen and MyOrderModel. Each call passes the view's lifecycle
 * transformer and a listener that turns the raw string response into a BaseListEntity of
 * OrderListEntity, or into an error code for the view. Every callback checks mView first and does
 * nothing while it is null.
 */
package com.melmevia.peer.main.tab4.myOrder;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.OrderListEntity;

public class MyOrderPresenter extends MyOrderContract.Presenter {
    private Context context;

    private MyOrderModel model;

    public MyOrderPresenter(Context context) {
        model =  new MyOrderModel();
        this.context = context;
    }


    @Override
    public void order_order_list(String pageno) {
        model.order_order_list(context,pageno, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null!=mView) {

                    // Any result code other than "0" is reported as error type 2, and the body is
                    // not parsed.
                    if (!getCode(response).equals("0")) {
                        //获取数据失败
                        mView.getError(2);
                        return;
                    }
                    BaseListEntity entity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<OrderListEntity>>() {
                    }.getType());
                    mView.order_order_list(entity);

                }
            }

            @Override
            public void onError(Throwable e) {
                if (null!=mView) {
                    // Malformed JSON counts as type 2, like a rejected request; every other
                    // failure is type 1, which the view shows as the error screen.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
