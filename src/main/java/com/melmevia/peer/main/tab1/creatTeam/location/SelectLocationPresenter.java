/*
 * Connects the location screen's view to SelectLocationModel. Each call forwards its arguments
 * plus the view's lifecycle transformer, then parses the raw string reply and pushes the result
 * back to mView. A reply counts as successful only when getCode returns "0", and its data is then
 * turned into an UploadEntity or a BaseListEntity of AddressEntity. Both search methods report
 * failure by calling address_list with null, so the view must accept a null list. The extra int
 * argument (selectPosition or type) is passed back unchanged so the view can tell which request
 * answered.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.AddressEntity;
import com.melmevia.peer.entitys.UploadEntity;

/**
 * 选择位置
 */

public class SelectLocationPresenter extends SelectLocationContract.Presenter {
    /**
     * One model per presenter, created without a type argument, so any transformer from
     * mView.bindLifecycle() is accepted.
     */
    private SelectLocationModel model = new SelectLocationModel();
    private Context context;

    public SelectLocationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void upload_image(String contents, final int selectPosition) {
        // mView must already be attached here because bindLifecycle is called on it immediately;
        // the later null check only guards the asynchronous reply.
        model.upload_image(context,contents,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                // On any code other than "0" nothing reaches the view, unlike the two search
                // methods, which report null.
                if (getCode(response).equals("0")) {
                    UploadEntity entity = new Gson().fromJson(getData(response), UploadEntity.class);
                    mView.upload_image(entity,selectPosition);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void get_search_list(String name, String map_type,final int type) {
        model.get_search_list(context,name,map_type,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds AddressEntity items rather than plain maps.
                    BaseListEntity<AddressEntity> entity = getObject(response, new TypeToken<BaseListEntity<AddressEntity>>(){}.getType());
                    mView.address_list(entity,type);
                } else {
                    mView.address_list(null,type);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error is reported just like a non-"0" code, so the view sees null in
                // both cases.
                if (mView == null) return;
                mView.address_list(null,type);
            }
        });
    }

    @Override
    public void get_poi_list(String lat, String lng, String map_type,final int type) {
        // Same handling as get_search_list; both feed the same address_list callback, told apart
        // only by type.
        model.get_poi_list(context,lat,lng,map_type,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    BaseListEntity<AddressEntity> entity = getObject(response, new TypeToken<BaseListEntity<AddressEntity>>(){}.getType());
                    mView.address_list(entity,type);
                } else {
                    mView.address_list(null,type);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                mView.address_list(null,type);
            }
        });
    }
}
