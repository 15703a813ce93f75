/*
 * Defines the two sides of the schedule-member screen. The view supplies a lifecycle transformer
 * for requests and takes a parsed result page. The presenter takes the query parameters, including
 * a textual page number.
 */
package com.melmevia.peer.main.tab2.schedule.scheduleMember;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.ScheduleMemberEntity;

import io.reactivex.ObservableTransformer;

public interface ScheduleMemberContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void group_itinerary(BaseListEntity<ScheduleMemberEntity> entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        //日程成员接口
        public abstract void group_itinerary(String group_id, String start_time, String end_time, String gender, String page_no);
    }
}
