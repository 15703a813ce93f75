/*
 * Forwards category requests to TeamClassifyModel and returns successful lists to the view. Each
 * list is tagged with the type the caller passed, so the view can tell root lists (1) from child
 * lists (2).
 */
package com.melmevia.peer.main.tab1.creatTeam.classify;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.CategoryEntity;

public class TeamClassifyPresenter extends TeamClassifyContract.Presenter {

    private TeamClassifyModel model;
    private Context context;

    public TeamClassifyPresenter(Context context) {
        this.model = new TeamClassifyModel();
        this.context = context;
    }

    @Override
    public void category_get_list(int type, String id) {
        // The listener captures this call's type, so several type-2 requests in flight each report
        // back with their own tag.
        model.category_get_list(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) return;
                if (getCode(s).equals("0")) {
                    // The TypeToken makes the list items CategoryEntity objects; other codes and
                    // errors never reach the view.
                    BaseListEntity data = (BaseListEntity) getObject(s, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    mView.category_get_list(data, type);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }

}
