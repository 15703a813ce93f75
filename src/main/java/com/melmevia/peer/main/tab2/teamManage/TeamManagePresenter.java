/*
 * Runs the team dissolve request and reduces its outcome to a flag for the view: 1 when the
 * response code is "0", and 2 for any other code or an error.
 */
package com.melmevia.peer.main.tab2.teamManage;

import android.content.Context;

import com.melmevia.peer.base.ObserverResponseListener;

public class TeamManagePresenter extends TeamManageContract.Presenter {
    private TeamManageModel model;
    private Context context;

    public TeamManagePresenter(Context context) {
        this.model = new TeamManageModel();
        this.context = context;
    }

    @Override
    public void group_dissolve(String id) {
        // mView must be attached when this is called, since its lifecycle transformer is fetched
        // before the request starts.
        model.group_dissolve(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String model) {
                if (mView == null)
                    return;
                if (getCode(model).equals("0")) {
                    mView.group_dissolve(1);
                } else {
                    mView.group_dissolve(2);
                }
            }

            @Override
            public void onError(Throwable ex) {
                mView.group_dissolve(2);
            }
        });
    }
}
