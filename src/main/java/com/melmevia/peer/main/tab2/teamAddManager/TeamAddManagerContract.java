/*
 * Pairs the view and presenter for adding team admins. The activity calls the presenter's
 * group_members_list and group_create_admin, and receives the results through the view methods of
 * the same names. The presenter is bound to this View type through BasePresenter.
 */
package com.melmevia.peer.main.tab2.teamAddManager;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TeamAddManagerContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        //队伍成员列表
        void group_members_list(BaseListEntity model);


        //设置管理员
        void group_create_admin();

    }

    abstract class Presenter extends BasePresenter<TeamAddManagerContract.View> {

        //队伍成员列表
        public abstract void group_members_list(String state, String groups_id,String nickname,String pageno);

        //设置管理员
        public abstract void group_create_admin(String group_id,String memeber_id);

    }


}
