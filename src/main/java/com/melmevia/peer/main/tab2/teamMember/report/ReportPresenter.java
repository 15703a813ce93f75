/*
 * Connects the report view to ReportModel. Each method passes the view's lifecycle transformer to
 * the model and, when a response arrives, treats code "0" as success. Categories are then parsed
 * with Gson and pushed to the view, while a report outcome is reduced to 1 or 2.
 */
package com.melmevia.peer.main.tab2.teamMember.report;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.CategoryEntity;

import java.lang.reflect.Type;

public class ReportPresenter extends ReportContract.Presenter {
    private Context context;
    private ReportModel model;

    public ReportPresenter(Context context) {
        this.context = context;
        model = new ReportModel();
    }

    @Override
    public void category_get_list(String category_code) {
        // bindLifecycle is read when the request starts, so a view must already be attached.
        model.category_get_list(context, category_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                        // build CategoryEntity items instead of untyped maps.
                        Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType();
                        BaseListEntity<CategoryEntity> entity = (BaseListEntity<CategoryEntity>) getObject(response, type);
                        mView.category_get_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void report_data(String id, String group_id, String report_type, String report_contents) {
        model.report_data(context, id, group_id, report_type, report_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        mView.report_data(1);
                    } else {
                        mView.report_data(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error reaches the view the same way as a non-zero code.
                mView.report_data(2);
            }
        });
    }
}
