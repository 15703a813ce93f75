/*
 * Declares the callbacks a create-team screen receives and the two requests its presenter must
 * offer: one that creates the team and one that uploads a file.
 */
package com.melmevia.peer.main.tab1.creatTeam;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the create-team screen and its presenter: upload the cover, then create the
 * team.
 */
public interface CreatTeamContract {
    interface View extends BaseView {
        void group_create_data(TeamEntity entity);

        void files_upload(UploadEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Every field is passed as a String, including the coordinates and the category id, so
         * callers must format numbers before calling.
         */
        public abstract void group_create_data(String logo, String name, String lat, String lng, String province, String city, String area, String address, String category_id, String valid_time, String contents);

        public abstract void files_upload(String file_contents);
    }
}
