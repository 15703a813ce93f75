/*
 * Bridges the rating screen to GiveHimAGradeModel: each call passes the view's lifecycle
 * transformer and a listener that reads the response code with getCode. Code "0" leads to a view
 * callback; transport errors reach empty onError handlers, so the view hears nothing of them.
 */
package com.melmevia.peer.main.tab2.teamMember.grade;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.ScoreEntity;
import com.melmevia.peer.utils.ToastUtil;

public class GiveHimAGradePresenter extends GiveHimAGradeContract.Presenter {
    private GiveHimAGradeModel model = new GiveHimAGradeModel();
    private Context context;

    public GiveHimAGradePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void star_list(String id, String pageno) {
        model.star_list(context, id, pageno, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // A non-"0" code on the list request is dropped without a message; only code
                    // "0" has its data parsed by Gson into ScoreEntity.
                    if (getCode(response).equals("0")) {
                        ScoreEntity mEntity = new Gson().fromJson(getData(response), ScoreEntity.class);
                        mView.star_list(mEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void star_info(String id, String star) {
        model.star_info(context, id, star, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.star_info();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
