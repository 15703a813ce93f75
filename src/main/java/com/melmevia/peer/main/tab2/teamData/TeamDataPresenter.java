/*
 * Carries out the group requests for the view. Each method calls the matching TeamDataModel method
 * with the view's lifecycle transformer and a listener that reacts to the string response. A
 * response counts as success only when getCode returns "0", and its data part is then parsed with
 * Gson into the entity the view expects. View callbacks are skipped if mView is null when a
 * response arrives.
 */
package com.melmevia.peer.main.tab2.teamData;

import android.content.Context;

import com.google.gson.Gson;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.GroupSetEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.utils.ToastUtil;

public class TeamDataPresenter extends TeamDataContract.Presenter {
    /**
     * Created once per presenter and shared by all requests; the context given at construction is
     * passed to every model call.
     */
    private TeamDataModel model;
    private Context context;

    public TeamDataPresenter(Context context) {
        this.model = new TeamDataModel();
        this.context = context;
    }

    @Override
    public void group_get_data(String groupId) {
        // mView is used here before any null check, so these methods must be called while a view
        // is attached.
        model.group_get_data(context, groupId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // Any code other than "0" produces no view callback, and errors in onError are
                    // ignored as well.
                    if (getCode(response).equals("0")) {
                        TeamEntity entity = new Gson().fromJson(getData(response), TeamEntity.class);
                        mView.group_get_data(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void group_data_info(String groupId, String msgHide, String sessionTop, String showNickname) {
        model.group_data_info(context, groupId, msgHide, sessionTop, showNickname, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        GroupSetEntity entity = new Gson().fromJson(getData(response), GroupSetEntity.class);
                        mView.group_data_info(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void group_updata_data(String id, String logo, String name, String lat, String lng, String province,
                                  String city, String area, String address, String categoryId, String validTime, String contents) {
        model.group_updata_data(context, id, logo, name, lat, lng, province, city, area, address, categoryId, validTime, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The server's message is shown before the null check and whatever the code, so a
                // failed edit still shows its message as a toast.
                ToastUtil.showShortToast(getMessage(response));
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // On success the data is parsed into a TeamEntity for the view.
                        mView.group_updata_data(new Gson().fromJson(getData(response), TeamEntity.class));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void group_out(String groupId) {
        model.group_out(context, groupId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // 1 reports success and 2 failure; for example, a response with code "1"
                        // and a network error both reach group_out(2).
                        mView.group_out(1);
                    } else {
                        mView.group_out(2);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are reported as failure too, so while attached the view hears back on
                // every outcome.
                if (mView != null) {
                    mView.group_out(2);
                }
            }
        });
    }

    @Override
    public void group_dissolve(String groupId) {
        model.group_dissolve(context, groupId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // Dissolving reuses group_out with the same codes, so the view cannot tell
                        // a dissolve from a leave by the callback alone.
                        mView.group_out(1);
                    } else {
                        mView.group_out(2);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null) {
                    mView.group_out(2);
                }
            }
        });
    }

    @Override
    public void files_upload(String fileContents) {
        model.files_upload(context, fileContents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The parsed UploadEntity is passed on; failures give no callback.
                        UploadEntity entity = new Gson().fromJson(getData(response), UploadEntity.class);
                        mView.files_upload(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
