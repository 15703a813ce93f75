/*
 * Connects the view to the model for the schedule-member query. Each request is tied to the view's
 * lifecycle transformer. A string reply whose code is "0" is parsed into a BaseListEntity of
 * ScheduleMemberEntity and given to the view. Any other code, or a JSON syntax error, is reported
 * as error 2, and any other failure is reported as error 1.
 */
package com.melmevia.peer.main.tab2.schedule.scheduleMember;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.ScheduleMemberEntity;

import java.lang.reflect.Type;

public class ScheduleMemberPresenter extends ScheduleMemberContract.Presenter {
    /**
     * Raw type, so the transformer and listener are passed without generic checks.
     */
    private ScheduleMemberModel model = new ScheduleMemberModel();
    private Context context;

    public ScheduleMemberPresenter(Context context) {
        this.context = context;
    }
    /**
     * 日程成员接口
     */
    @Override
    public void group_itinerary(String group_id, String start_time, String end_time, String gender, String page_no) {
        // mView must be attached when this runs, since bindLifecycle is called on it at once.
        model.group_itinerary(context, group_id, start_time, end_time, gender, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view may be gone by the time the reply arrives, so nothing is delivered
                // then.
                if (mView == null) {
                    return;
                }
                if (getCode(response).equals("0")) {
                    // The TypeToken keeps the generic element type so getObject can build
                    // ScheduleMemberEntity items rather than untyped maps.
                    Type type = new TypeToken<BaseListEntity<ScheduleMemberEntity>>() {
                    }.getType();
                    BaseListEntity<ScheduleMemberEntity> entity = (BaseListEntity<ScheduleMemberEntity>) getObject(response, type);
                    mView.group_itinerary(entity);
                } else {
                    // A reply with any code other than "0" is not parsed at all.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Parse failures share error 2 with non-"0" replies; every other throwable
                    // becomes 1.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
