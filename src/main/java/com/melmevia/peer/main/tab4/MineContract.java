/*
 * Defines the view and presenter pair for the profile tab: the presenter fetches user data and
 * hands the parsed entity back to the view's callback.
 */
package com.melmevia.peer.main.tab4;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UserEntity;

import io.reactivex.ObservableTransformer;

public interface MineContract {
    interface View extends BaseView {
        void user_get_data(UserEntity entity);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_data();
    }
}
