/*
 * Drives the member-detail request: it asks the model for data with the view's lifecycle
 * transformer, and on a response whose code is "0" it parses the data part with Gson into a
 * UserEntity and hands it to the view.
 */
package com.melmevia.peer.main.tab2.teamMember.data;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;

public class MemberDataPresenter extends MemberDataContract.Presenter{

    private MemberDataModel model;
    private Context context;
    public MemberDataPresenter(Context context) {
        model = new MemberDataModel();
        this.context = context;
    }

    @Override
    public void group_members_data(String id) {
        // bindLifecycle is called on mView when the request starts, so a view must be attached at
        // that moment.
        model.group_members_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The view may have detached while the request was in flight, so the response is
                // dropped.
                if (mView == null) {
                    return;
                }
                // Any other code, and any error in onError, produces no callback to the view.
                if (getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    String data = getData(o);
                    UserEntity userEntity = gson.fromJson(data, UserEntity.class);
                    mView.group_members_data(userEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
