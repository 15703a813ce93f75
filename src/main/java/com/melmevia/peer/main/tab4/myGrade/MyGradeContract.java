/*
 * Pairs the rating screen's view and presenter: the presenter takes a page number as text, and the
 * view receives the parsed ScoreEntity for that page.
 */
package com.melmevia.peer.main.tab4.myGrade;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.ScoreEntity;

import io.reactivex.ObservableTransformer;

public interface MyGradeContract {
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void star_list(ScoreEntity entity);

    }

    abstract class Presenter extends BasePresenter<MyGradeContract.View> {

        public abstract void star_list(String pageno);
    }
}
