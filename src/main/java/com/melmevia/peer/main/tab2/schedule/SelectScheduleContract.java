/*
 * Pairs the two server calls with their results. The presenter loads or submits a group's date
 * range, and the view receives either the loaded ScheduleEntity (null on failure) or a signal that
 * the submit succeeded.
 */
package com.melmevia.peer.main.tab2.schedule;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.ScheduleEntity;

import io.reactivex.ObservableTransformer;

public interface SelectScheduleContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void itinerary_action();

        void itinerary_data(ScheduleEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void itinerary_action(String id, String start, String end);

        public abstract void itinerary_data(String id);
    }

}
