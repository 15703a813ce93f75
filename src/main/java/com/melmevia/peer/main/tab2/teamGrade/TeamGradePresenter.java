/*
 * Connects the inherited rating screen to TeamGradeModel. star_list requests one page of the
 * team's ratings and star_info submits the user's rating, and each request is tied to the view's
 * lifecycle through bindLifecycle. Responses arrive as raw JSON strings, and a code of "0" means
 * success.
 */
package com.melmevia.peer.main.tab2.teamGrade;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.ScoreEntity;
import com.melmevia.peer.main.tab2.teamMember.grade.GiveHimAGradeContract;
import com.melmevia.peer.utils.ToastUtil;

/**
 * The member rating screen's presenter for a team: the team's ratings and the user's own rating of
 * it.
 */
public class TeamGradePresenter extends GiveHimAGradeContract.Presenter {
    private final TeamGradeModel model = new TeamGradeModel();
    private final Context context;

    public TeamGradePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void star_list(String id, String pageno) {
        // mView must be attached when this is called, because bindLifecycle is read before the
        // request starts.
        model.star_score_list(context, id, pageno, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // Only code "0" produces a callback. Any other code, or a network error,
                    // leaves the view without a response.
                    mView.star_list(new Gson().fromJson(getData(response), ScoreEntity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void star_info(String id, String star) {
        model.group_score(context, id, star, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.star_info();
                } else {
                    // Any other code shows the server's message as a toast, so the user sees why a
                    // rating was rejected.
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
