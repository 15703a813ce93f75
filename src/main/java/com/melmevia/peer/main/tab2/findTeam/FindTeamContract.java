/*
 * Pairs the screen's callbacks with the presenter's two requests: the list request answers with a
 * parsed page, and the join request answers with 1 on success and 2 otherwise.
 */
package com.melmevia.peer.main.tab2.findTeam;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.TeamEntity;

import io.reactivex.ObservableTransformer;

public interface FindTeamContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        //群组列表
        void group_get_list(BaseListEntity<TeamEntity> entity);
        //加入群组
        void group_create_user(int code);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void group_get_list(String type, String country, String my_lat, String my_lng, String page_no);
        public abstract void group_create_user(String group_id);
    }
}
