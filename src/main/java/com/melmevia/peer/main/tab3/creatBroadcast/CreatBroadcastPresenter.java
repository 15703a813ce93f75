/*
 * Bridges the broadcast screen and CreatBroadcastModel. Each method calls mView.bindLifecycle()
 * when the request starts, so a view must be attached at that moment. Replies are read with
 * getCode and getData, where code "0" means success, and callbacks return early once mView is
 * null. A successful upload is parsed with Gson into UploadEntity and passed to the view.
 */
package com.melmevia.peer.main.tab3.creatBroadcast;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.utils.ToastUtil;

public class CreatBroadcastPresenter extends CreatBroadcastContract.Presenter {
    private CreatBroadcastModel model = new CreatBroadcastModel();
    private Context context;

    public CreatBroadcastPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void files_upload(String file_contents) {
        model.files_upload(context,file_contents,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) {
                    return;
                }
                String code = getCode(s);
                // Any code other than "0" goes to getError(2), as a failed request goes to
                // getError(1), so the activity can close its upload dialog.
                if (code.equals("0")) {
                    Gson gson = new Gson();
                    String data = getData(s);
                    // The entity is built from the reply's data part; the activity reads
                    // getPic_url from it.
                    UploadEntity entity = gson.fromJson(data, UploadEntity.class);
                        mView.files_upload(entity);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void post_create_data(String pic_url, String address, String contents, String lat, String lng, String province, String city, String area) {
        model.post_create_data(context,pic_url,address,contents,lat,lng,province,city,area,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) {
                    return;
                }
                String code = getCode(s);
                // Any other code is dropped without telling the view.
                if (code.equals("0")) {
                    mView.post_create_data();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed post only shows a toast; the view is not told, so its state stays as it
                // was.
                ToastUtil.showShortToast("error");
            }
        });
    }
}
