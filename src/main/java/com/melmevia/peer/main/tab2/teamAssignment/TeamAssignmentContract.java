/*
 * Declares the view callbacks and presenter requests shared by the captain-transfer screen and its
 * presenter: a paged member list, the transfer call and its success notice, and the lifecycle
 * transformer that requests attach to.
 */
package com.melmevia.peer.main.tab2.teamAssignment;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TeamAssignmentContract {
    interface View extends BaseView {
        void group_members_list(BaseListEntity baseListEntity);

        void group_new_manager( );

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void group_members_list(String type, String group_id, String nickname, String page_no);

        public abstract void group_new_manager( String groupId,String newUserId);

    }
}
