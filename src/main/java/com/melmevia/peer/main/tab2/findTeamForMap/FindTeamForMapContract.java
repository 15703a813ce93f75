/*
 * Pairs the map screen's view with its presenter. The presenter issues team-list, join,
 * address-search and coordinate-lookup requests, and the view gets each result through the
 * matching callback.
 */
package com.melmevia.peer.main.tab2.findTeamForMap;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.AddressEntity;
import com.melmevia.peer.entitys.TeamEntity;

import io.reactivex.ObservableTransformer;

public interface FindTeamForMapContract {
    interface View extends BaseView {

        /**
         * 获取组织列表
         */
        void group_get_list(BaseListEntity<TeamEntity> data);

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * Receives 1 when joining succeeded and 2 when the server refused or the request failed.
         */
        void group_create_user(int type);

        /**
         * data is null on any failure; type is the value given to get_search_list or get_poi_list,
         * so the view can tell which request answered.
         */
        void address_list(BaseListEntity<AddressEntity> data, int type);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 获取组织列表
         */
        public abstract void group_get_list(String lat, String lng, String myLat, String myLng);

        /**
         * 加入组织
         */
        public abstract void group_create_user(String groupId);

        /**
         * 地址搜索
         */
        public abstract void get_search_list(String name, String mapType, int type);

        /**
         * 地址解析
         */
        public abstract void get_poi_list(String lat, String lng, String mapType, int type);
    }
}
