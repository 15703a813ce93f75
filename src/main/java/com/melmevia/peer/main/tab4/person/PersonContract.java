/*
 * Pairs the profile screen with its presenter; each presenter method starts one request answered
 * by the View method of the same name.
 */
package com.melmevia.peer.main.tab4.person;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.entitys.UserEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the profile screen and its presenter: load the profile, save it and upload an
 * avatar.
 */
public interface PersonContract {

    interface View extends BaseView {
        void user_get_data(UserEntity entity);

        /**
         * Takes no arguments: the view only learns that the save succeeded.
         */
        void user_data_my_info();

        void files_upload(UploadEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_data();

        /**
         * Every field, the avatar and the category ids included, is a string sent as given.
         */
        public abstract void user_data_my_info(String avatar, String nickname, String birthday, String gender, String category_ids,
                                               String want_to_go, String country, String province, String city, String area);

        public abstract void files_upload(String file_contents);
    }
}
