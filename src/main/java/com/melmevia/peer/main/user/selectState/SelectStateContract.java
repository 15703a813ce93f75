/*
 * Pairs the select-state screen with its presenter. The presenter exposes a single country_list
 * request. The view receives the parsed ZoneEntity and supplies a lifecycle transformer for the
 * presenter's requests.
 */
package com.melmevia.peer.main.user.selectState;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.main.user.zone.ZoneEntity;

import io.reactivex.ObservableTransformer;

public interface SelectStateContract {


    public static interface View extends BaseView {

        public abstract <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 国家列表
         */
        void country_list(ZoneEntity entity);
    }

    public abstract class Presenter extends BasePresenter<View> {

        /**
         * 国家列表
         */

        public abstract void country_list();

    }

}
