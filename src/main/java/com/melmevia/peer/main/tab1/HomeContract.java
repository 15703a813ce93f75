/*
 * Pairs the home tab's view with its presenter: a call to the presenter's share_data() is answered
 * through View.share_data, and bindLifecycle gives the presenter a transformer tied to the view.
 */
package com.melmevia.peer.main.tab1;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.ShareEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the home tab and its presenter: the presenter fetches the app's share texts.
 */
public interface HomeContract {
    interface View extends BaseView {
        void share_data(ShareEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void share_data();
    }
}
