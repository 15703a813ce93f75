/*
 * Shows a report screen whose wording depends on reply_type. initData reads the target's ids from
 * the launching intent and asks the presenter for reason categories, which return through
 * category_get_list into the spinner. Tapping mBtnSure opens a confirmation dialog whose confirm
 * button submits the spinner's current text through the presenter. report_data then shows a toast
 * and closes the screen whatever the outcome. The fields read by the click and result handlers are
 * set once, in initData.
 */
package com.melmevia.peer.main.tab2.teamMember.report;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.CategoryEntity;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.niceSpinner.NiceSpinner;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<ReportContract.View, ReportContract.Presenter> implements ReportContract.View {
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mBtnSure)
    Button mBtnSure;
    @BindView(R.id.mTvTitles)
    TextView mTvTitles;
    @BindView(R.id.mSpinner)
    NiceSpinner mSpinner;

    private Bundle mbundle;
    private String reply_type = "";
    private String id = "";
    /**
     * Default title word, replaced in initData; the dialog text and the result toast also embed
     * it.
     */
    private String title = "\u7528\u6237";
    private String group_id = "";

    @Override
    public ReportContract.View createView() {
        return this;
    }

    @Override
    public ReportContract.Presenter createPresenter() {
        return new ReportPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_report_member;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the immersion bar's title bar, and its back arrow finishes the
        // activity.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("\u4e3e\u62a5");
    }

    @Override
    public void initData() {
        // The launching intent must carry a "bundle" extra with a non-null reply_type, because
        // equals is called on it below.
        mbundle = getIntent().getBundleExtra("bundle");
        reply_type = mbundle.getString("reply_type");
        id = mbundle.getString("id");
        group_id = mbundle.getString("group_id");
        // A missing group_id becomes an empty string, so the report request never carries null for
        // it.
        if (group_id == null) {
            group_id = "";
        }
        // Only "1" and "2" get their own title words; any other reply_type, for example "3", falls
        // to the last branch.
        if (reply_type.equals("1")) {
            title = "\u7528\u6237";
        } else if (reply_type.equals("2")) {
            title = "\u5c0f\u961f";
        } else {
            title = "\u5e7f\u64ad";
        }
        mTvTitles.setText("\u8bf7\u9009\u62e9\u4e3e\u62a5\u8be5" + title + "\u7684\u539f\u56e0");
        // Requests the reason categories; the reply arrives asynchronously in category_get_list.
        mPresenter.category_get_list("1063");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void getError(int errorCode) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Reached through the click listener installed for mBtnSure; other view ids fall through the
     * switch untouched.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnSure:
                InfoDialog dialog = new InfoDialog(mContext, "", "\u786e\u5b9a\u4e3e\u62a5\u8be5" + title + "\u5417?");
                dialog.setCancelButtonText("\u53d6\u6d88");
                dialog.setConfirmButtonText("\u786e\u5b9a");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Sends the spinner's displayed text as the report contents, together with
                        // the ids and reply_type read in initData.
                        mPresenter.report_data(id, group_id, reply_type, mSpinner.getText().toString());
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Copies each category name, in list order, into the spinner; for example, two categories give
     * a two-item spinner. Null data or an empty list leaves the spinner as it was.
     */
    @Override
    public void category_get_list(BaseListEntity entity) {
        if (entity.getData() != null) {
            List<CategoryEntity> list = entity.getData().getDatalist();
            if (list != null && list.size() > 0) {
                List<String> mlist = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    mlist.add(list.get(i).getCategory_name());
                }
                mSpinner.attachDataSource(mlist);
            }
        }
    }

    @Override
    public void report_data(int result) {
        // The presenter passes 1 on success and 2 on any failure; both paths close the screen
        // after the toast.
        if (result == 1) {
            ToastUtil.showShortToast("\u60a8\u5df2\u6210\u529f\u4e3e\u62a5" + title + "!");
            finish();
        } else {
            ToastUtil.showShortToast("\u4e3e\u62a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!");
            finish();
        }
    }
}
