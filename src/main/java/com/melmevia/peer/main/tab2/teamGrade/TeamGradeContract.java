package com.melmevia.peer.main.tab2.teamGrade;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.ScoreEntity;

import io.reactivex.ObservableTransformer;

/**
 * Calls between the team rating screen and its presenter.
 */
public interface TeamGradeContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * A page of the team's ratings with the summary.
         */
        void star_score_list(ScoreEntity mEntity);

        /**
         * The rating was accepted.
         */
        void group_score();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void star_score_list(String groupId, String pageno);

        public abstract void group_score(String groupId, String star);
    }
}
