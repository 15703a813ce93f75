package com.melmevia.peer.main.tab2.teamLog;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * Calls between the team log list and its presenter.
 */
public interface TeamLogContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * One page of log entries, after code "0".
         */
        void get_announcement_list(BaseListEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void get_announcement_list(String groupId, String pageNo);
    }
}
