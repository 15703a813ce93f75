/*
 * Turns the raw JSON string responses from TeamLogDetailsModel into view updates for the team log
 * details screen. Each method passes the view's lifecycle transformer so the request follows the
 * view's lifecycle. It then checks the response code with the BasePresenter helpers. On "0" the
 * data part is parsed with Gson into TeamLogEntity or OrderEntity and handed to the view.
 */
package com.melmevia.peer.main.tab2.teamLog.details;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.OrderEntity;
import com.melmevia.peer.entitys.TeamLogEntity;
import com.melmevia.peer.utils.ToastUtil;

public class TeamLogDetailsPresenter extends TeamLogDetailsContract.Presenter {
    private TeamLogDetailsModel model;
    private Context context;

    public TeamLogDetailsPresenter(Context context) {
        this.model = new TeamLogDetailsModel();
        this.context = context;
    }

    @Override
    public void get_announcement_data(String id) {
        // mView is dereferenced here before the request starts, so a view must be attached when
        // this is called; the null check in onNext covers a view detached while the request was
        // running.
        model.get_announcement_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String model) {
                if (mView == null)
                    return;
                if (getCode(model).equals("0")) {
                    //成功的回调
                    TeamLogEntity entity = new Gson().fromJson(getData(model), TeamLogEntity.class);
                    mView.get_announcement_data(entity);
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    public void order_add_order(String group_id, String notice_id) {
        model.order_add_order(context, group_id, notice_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String model) {
                // The else branch runs both when the code is not "0" and when the view is gone,
                // toasting the server message in either case.
                if (mView != null && getCode(model).equals("0")) {
                    //成功的回调
                    OrderEntity number = new Gson().fromJson(getData(model), OrderEntity.class);
                    mView.show_alipay(number);
                } else {
                    ToastUtil.showShortToast(getMessage(model));
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    public void delete_announcement_data(String id) {
        model.delete_announcement_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String model) {
                // The message is toasted before the view check, so it appears for success and
                // failure alike, even after the view has been detached.
                ToastUtil.showShortToast(getMessage(model));
                if (mView == null)
                    return;
                if (getCode(model).equals("0")) {
                    //成功的回调
                    mView.delete_announcement_data();
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }
}
