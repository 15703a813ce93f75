/*
 * Contract for the profile screen: the view receives the parsed upload and profile results, and
 * the presenter turns plain strings from the screen into the two requests.
 */
package com.melmevia.peer.main.user.perfect;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.entitys.UserEntity;

import io.reactivex.ObservableTransformer;

public interface PerfectContract {

    interface View extends BaseView {

        void files_upload(UploadEntity entity);

        void user_data_my_info(UserEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<PerfectContract.View> {

        public abstract void files_upload(String file_contents);

        /**
         * All ten values are strings in this fixed order, and the presenter forwards them to the
         * model unchanged.
         */
        public abstract void user_data_my_info(String avatar, String nickname, String birthday, String gender, String category_ids, String want_to_go, String country, String province, String city, String area);
    }
}
