/*
 * Pairs the team log screen with its presenter. The presenter requests a page by team id and page
 * number, and the view receives either the parsed list or, through BaseView, an error.
 */
package com.melmevia.peer.main.tab2.teamLog;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * Contract of a team's log list, loaded page by page.
 */
public interface TeamLogContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void get_announcement_list(BaseListEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void get_announcement_list(String group_id, String page_no);
    }
}
