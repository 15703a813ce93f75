/*
 * Runs the chat uploads for MemberChatContract. Each method passes the contents to MemberChatModel
 * along with the view's lifecycle transformer. When a reply's code is "0", its data is parsed into
 * an UploadEntity and handed back to the view.
 */
package com.melmevia.peer.main.tab2.chat.member;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UploadEntity;

public class MemberChatPresenter extends MemberChatContract.Presenter {

    private Context context;
    private MemberChatModel model = new MemberChatModel<String>();

    public MemberChatPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void upload_image(String contents, final int width, final int height) {
        // mView is used here before any request is sent, so a view must be attached when this is
        // called. The width and height are captured and returned to the view unchanged.
        model.upload_image(context, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view may detach while the upload runs, so the result is dropped if the view
                // is gone. Replies with any other code, and errors, produce no view callback.
                if (mView != null) {

                    String code = getCode(response);
                    if (code.equals("0")) {

                        UploadEntity info = new Gson().fromJson(getData(response), UploadEntity.class);
                        mView.upload_image(info, width, height);

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void upload_vox(String contents) {
        model.upload_vox(context, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {

                    String code = getCode(response);
                    if (code.equals("0")) {

                        UploadEntity info = new Gson().fromJson(getData(response), UploadEntity.class);
                        mView.upload_vox(info);


                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
