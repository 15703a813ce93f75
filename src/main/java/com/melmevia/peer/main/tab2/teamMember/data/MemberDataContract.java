/*
 * Pairs the screen with its presenter: the presenter takes a member id and the view receives the
 * parsed UserEntity plus supplies the lifecycle transformer for requests.
 */
package com.melmevia.peer.main.tab2.teamMember.data;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UserEntity;

import io.reactivex.ObservableTransformer;

public interface MemberDataContract {

    interface View extends BaseView{
        void group_members_data(UserEntity userEntity);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void group_members_data(String id);
    }
}
