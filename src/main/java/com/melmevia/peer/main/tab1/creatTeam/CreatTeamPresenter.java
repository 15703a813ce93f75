/*
 * Connects the create-team view to CreatTeamModel. Each contract method forwards its arguments to
 * the model, together with the view's lifecycle transformer and a listener that parses the raw
 * response string. On code "0", the data part is read with Gson into a TeamEntity or an
 * UploadEntity and passed to the view's method of the same name. Other codes and errors produce no
 * callback to the view.
 */
package com.melmevia.peer.main.tab1.creatTeam;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;

public class CreatTeamPresenter extends CreatTeamContract.Presenter {

    /**
     * Raw model type, created once in the constructor and reused for every request from this
     * presenter.
     */
    private CreatTeamModel model;
    private Context context;

    public CreatTeamPresenter(Context context) {
        this.model = new CreatTeamModel();
        this.context = context;
    }

    @Override
    public void group_create_data(String logo,String name,String lat,String lng,String province,String city,String area,String address,String category_id,String valid_time,String contents) {
        // mView is read right away for bindLifecycle(), so a view must be attached when this
        // method is called.
        model.group_create_data(context,logo,name,lat,lng,province,city,area,address,category_id,valid_time,contents,mView.bindLifecycle(),new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Covers a response that arrives after the view has been detached from the
                // presenter.
                if (mView == null) return;
                // getCode and getData come from the base presenter; only code "0" leads to
                // parsing, and any other code is dropped without notice.
                if(getCode(s).equals("0")){
                    TeamEntity mTeamEntity = new Gson().fromJson(getData(s),TeamEntity.class);
                    mView.group_create_data(mTeamEntity);
                }

            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }

    @Override
    public void files_upload(String file_contents) {
        // Same flow as team creation: the view supplies the lifecycle transformer, and a
        // successful response is turned into an UploadEntity for the view.
        model.files_upload(context,file_contents,mView.bindLifecycle(),new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) return;
                if(getCode(s).equals("0")){
                    UploadEntity mUploadBean = new Gson().fromJson(getData(s),UploadEntity.class);
                    mView.files_upload(mUploadBean);
                }

            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }
}
