/*
 * Declares the two halves of the team chat screen. The presenter takes a group id or encoded file
 * contents, and the view gets each result back through the callback with the same name.
 */
package com.melmevia.peer.main.tab2.chat.team;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface TeamChatContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void group_get_data(TeamEntity data);

        /**
         * width and height are the values given to the presenter's upload_image, handed back
         * unchanged with the upload result.
         */
        void upload_image(UploadEntity data,int width,int height);

        void upload_vox(UploadEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void group_get_data(String id);

        public abstract void upload_image(String contents,int width,int height);

        public abstract void upload_vox(String contents);
    }
}
