/*
 * Pairs the member-list screen with its presenter. The presenter takes the request arguments as
 * strings, and the view receives either the parsed page or an error.
 */
package com.melmevia.peer.main.tab2.teamMember;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TeamMemberContract {

    interface View extends BaseView {


        void group_members_list(BaseListEntity entity);


        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<TeamMemberContract.View> {
        public abstract void group_members_list(String type, String group_id, String nickname, String page_no);

    }
}
