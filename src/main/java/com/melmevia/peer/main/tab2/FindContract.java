/*
 * Declares how the discovery screen and its presenter pair up: Presenter methods start requests,
 * and the View receives each result through the method of the same name. group_get_data and
 * group_create_user take a BaseQuickAdapter on both sides, so a result can be matched to the list
 * that issued the request.
 */
package com.melmevia.peer.main.tab2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.FindEntity;
import com.melmevia.peer.entitys.TeamEntity;

import io.reactivex.ObservableTransformer;

/**
 * 发现页面
 */

public interface FindContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void get_find_list(FindEntity find_entity);

        void category_get_list(BaseListEntity categoryEntity,int type);

        void group_get_list(BaseListEntity<TeamEntity> mbase);

        void group_get_data(BaseQuickAdapter mAdapter, TeamEntity mTeamEntity);

        void group_create_user(BaseQuickAdapter mAdapter,int position);
    }

    /**
     * Typed with this contract's View, so a presenter of this kind attaches only to the discovery
     * screen.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void get_find_list(String totime,String pos_remark);//获取发现列表数据

        public abstract void category_get_list(int type,String keyword);//获取分类

        public abstract void group_get_list(String id, String type_id, String tag,String pos_remark,String lat, String lng,String map_type);//获取组织列表

        public abstract void group_get_data(BaseQuickAdapter mAdapter,String id);//获取组织详情

        public abstract void group_create_user(BaseQuickAdapter mAdapter,String id);//申请加入
    }
}
