/*
 * Pairs the rating screen's view callbacks with its presenter requests: star_list and star_info on
 * the presenter start the calls, and the same-named view methods receive a parsed review page or a
 * bare success signal.
 */
package com.melmevia.peer.main.tab2.teamMember.grade;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.ScoreEntity;

import io.reactivex.ObservableTransformer;

public interface GiveHimAGradeContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void star_list(ScoreEntity mEntity);

        void star_info();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void star_list(String id, String pageno);

        public abstract void star_info(String id, String star);
    }
}
