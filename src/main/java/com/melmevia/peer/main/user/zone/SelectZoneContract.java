/*
 * Pairs the zone screen with its presenter: the presenter's country_list fetches the list and
 * delivers it back through the view's country_list.
 */
package com.melmevia.peer.main.user.zone;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SelectZoneContract {
    interface View extends BaseView {

        void country_list(ZoneEntity zoneEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void country_list();
    }
}
