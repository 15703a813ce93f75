/*
 * Pairs the team-list presenter with its view: the presenter takes coordinates, a list type and a
 * page number, and the view supplies a lifecycle transformer and receives the parsed list.
 */
package com.melmevia.peer.main.tab4.myGroup;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyTeamContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The third argument is named gender but carries the list type code 1, 2 or 3.
         */
        public abstract void group_team_list(String lat, String lng, String gender, String page_no);
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void group_team_list(BaseListEntity entity);
    }
}
