/*
 * Pairs the report screen with its presenter: the view asks for categories or submits a report,
 * and the presenter answers through the view's two callbacks.
 */
package com.melmevia.peer.main.tab2.teamMember.report;

import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ReportContract {

    interface View extends BaseView {
        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

        void category_get_list(BaseListEntity entity);

        /**
         * ReportPresenter passes 1 for success and 2 for failure.
         */
        void report_data(int result);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void category_get_list(String category_code);

        public abstract void report_data(String id, String group_id, String report_type, String report_contents);
    }
}
