/*
 * Runs the rating-list request through MyGradeModel. When the reply's code is "0" and a view is
 * attached, Gson decodes the reply's data part into a ScoreEntity, which is passed to the view.
 * Other codes and errors produce no view callback.
 */
package com.melmevia.peer.main.tab4.myGrade;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.ScoreEntity;

public class MyGradePresenter extends MyGradeContract.Presenter {
    private MyGradeModel model;
    private Context context;

    public MyGradePresenter(Context context) {
        model = new MyGradeModel();
        this.context = context;

    }


    @Override
    public void star_list(String pageNo) {
        model.star_list(context, pageNo,  mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    if (getCode(s).equals("0")) {
                        Gson gson = new Gson();
                        ScoreEntity entity = gson.fromJson(getData(s), ScoreEntity.class);
                        mView.star_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
