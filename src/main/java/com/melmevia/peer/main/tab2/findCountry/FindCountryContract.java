/*
 * Declares the country-list screen's contract: the presenter's group_country_list takes no
 * arguments, and the view receives the parsed list through the method of the same name.
 */
package com.melmevia.peer.main.tab2.findCountry;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.CountrysEntity;

import io.reactivex.ObservableTransformer;

public interface FindCountryContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void group_country_list(BaseListEntity<CountrysEntity> data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void group_country_list();
    }
}
