/*
 * Pairs the view callbacks with the presenter requests for the member-delete screen. Each
 * presenter request answers through the view method of the same name, or through getError.
 */
package com.melmevia.peer.main.tab2.teamDeleteMember;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TeamDeleteMemberContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void group_members_list(BaseListEntity baseListEntity);
        /**
         * code is 1 on success and 2 on any failure.
         */
        void group_delete(int code);
    }
    abstract class Presenter extends BasePresenter<TeamDeleteMemberContract.View>{
        public abstract void group_members_list(String type,String group_id, String nickname,String page_no);
        public abstract void group_delete(String group_id, String user_ids);
    }
}
