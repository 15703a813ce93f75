/*
 * Requests the country list through FindCountryModel and turns the outcome into a view call. A
 * response with code "0" is parsed into a BaseListEntity of countries and delivered. Anything else
 * becomes an error code for the view.
 */
package com.melmevia.peer.main.tab2.findCountry;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.CountrysEntity;

public class FindCountryPresenter extends FindCountryContract.Presenter {

    private FindCountryModel model = new FindCountryModel();

    private Context context;

    public FindCountryPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void group_country_list() {
        model.group_country_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView)
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass hands getObject the full generic type,
                        // so Gson can build CountrysEntity items for the list.
                        BaseListEntity<CountrysEntity> entity
                                = getObject(response, new TypeToken<BaseListEntity<CountrysEntity>>() {
                        }.getType());
                        mView.group_country_list(entity);
                    } else {
                        mView.getError(2);
                    }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    // A JSON parse failure maps to 2, the no-data view, and any other error to 1,
                    // the error view.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
