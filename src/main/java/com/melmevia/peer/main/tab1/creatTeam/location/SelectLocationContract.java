/*
 * Defines how the location picker screen and its presenter talk: the presenter loads nearby or
 * keyword-matched addresses and uploads a base64 image, and results arrive through the View
 * callbacks. Each callback takes the same kind of int (searchType, selectPosition) that its
 * request method is given.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.AddressEntity;
import com.melmevia.peer.entitys.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface SelectLocationContract {
    interface View extends BaseView {
        void address_list(BaseListEntity<AddressEntity> list,int searchType);

        void upload_image(UploadEntity entity, int selectPosition);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取地址列表
        public abstract void get_poi_list(String lat_paramter, String lng_paramter,String category, int searchType);


        //根据关键字搜索地址列表
        public abstract void get_search_list(String address,String category, int searchType);


        //上传图片
        public abstract void upload_image(String base64string,int selectPosition);
    }
}
