/*
 * Defines the contract between the administrator screen and its presenter: the view receives the
 * list page, removal result and error callbacks, and supplies a lifecycle transformer for
 * requests; the presenter accepts list and removal requests.
 */
package com.melmevia.peer.main.tab2.teamManager;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * description: 小队管理员
 */

public interface TeamManagerContract {
    interface View extends BaseView {

        //小队成员
        void group_members_list(BaseListEntity listEntity);

        //取消管理员
        void group_update_admin(int state);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {


        /**
         * Every argument is passed as a string, including the page number.
         */
        abstract public void group_members_list(String type, String id, String nickname, String page_no);

        //取消管理员
        public abstract void group_update_admin(String groupId, String uid);

    }
}
