/*
 * Pairs the chat screen's uploads: the presenter takes file contents to upload, and the view
 * receives the parsed UploadEntity back, with an image's width and height passed through
 * unchanged.
 */
package com.melmevia.peer.main.tab2.chat.member;

import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.entitys.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface MemberChatContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void upload_vox(UploadEntity info);

        void upload_image(UploadEntity info, int width, int height);
    }

    abstract class Presenter extends BasePresenter<MemberChatContract.View> {

        public abstract void upload_vox(String contents);

        public abstract void upload_image(String contents, int width, int height);

    }
}
