package com.melmevia.peer.main.tab2.teamGrade;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.ScoreEntity;
import com.melmevia.peer.utils.ToastUtil;

public class TeamGradePresenter extends TeamGradeContract.Presenter {
    private TeamGradeModel model = new TeamGradeModel();
    private Context context;

    public TeamGradePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void star_score_list(String groupId, String pageno) {
        model.star_score_list(context, groupId, pageno, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.star_score_list(new Gson().fromJson(getData(response), ScoreEntity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void group_score(String groupId, String star) {
        model.group_score(context, groupId, star, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.group_score();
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
