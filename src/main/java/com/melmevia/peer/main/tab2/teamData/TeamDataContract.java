/*
 * Defines the two sides of the group data screen: the view callbacks that receive parsed results
 * and the presenter requests that start them. The presenter gets its RxJava lifecycle transformer
 * from the view's bindLifecycle.
 */
package com.melmevia.peer.main.tab2.teamData;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.GroupSetEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface TeamDataContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void group_get_data(TeamEntity entity);

        void group_data_info(GroupSetEntity entity);

        void group_updata_data(TeamEntity entity);

        /**
         * The presenter calls this with 1 for success and 2 for failure, for both leaving and
         * dissolving a group.
         */
        void group_out(int type);

        void files_upload(UploadEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void group_get_data(String groupId);

        public abstract void group_data_info(String groupId, String msgHide, String sessionTop, String showNickname);

        public abstract void group_updata_data(String groupId, String logo, String name, String lat, String lng, String province,
                                               String city, String area, String address, String categoryId, String validTime, String contents);

        public abstract void group_out(String groupId);

        /**
         * Has no callback of its own; its outcome arrives through View.group_out.
         */
        public abstract void group_dissolve(String groupId);

        public abstract void files_upload(String fileContents);

    }

}
