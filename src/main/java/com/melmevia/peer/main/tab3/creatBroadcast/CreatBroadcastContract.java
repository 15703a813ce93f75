/*
 * Defines what the broadcast screen and its presenter expect of each other: the presenter uploads
 * one picture or publishes a post, and reports back through files_upload, post_create_data and
 * BaseView's getError.
 */
package com.melmevia.peer.main.tab3.creatBroadcast;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface CreatBroadcastContract {
    interface View extends BaseView {

        void files_upload(UploadEntity entity);
        void post_create_data();
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 上传图片
         */
        public abstract void files_upload(String file_contents);
        /**
         * 发布广播
         */
        public abstract void post_create_data(String pic_url, String address, String contents, String lat, String lng, String province, String city, String area);
    }
}
