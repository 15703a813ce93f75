/*
 * Shows one log entry opened from the team log list and lets the user sign up for it or delete it.
 * initData reads the entry id, team id and joined status from the launch bundle, sets the button,
 * then asks the presenter for the entry. The presenter's callbacks fill the views, mark the entry
 * joined once an order exists, or close the screen after deletion. Taps on the delete icon, the
 * cover and the sign-up button reach onViewClicked through the view binding class.
 */
package com.melmevia.peer.main.tab2.teamLog.details;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.OrderEntity;
import com.melmevia.peer.entitys.TeamLogEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LookPictureUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.RadianImageView;

import io.reactivex.ObservableTransformer;

import java.util.Collections;

/**
 * 小队日志详情: the entry, a join button that makes an order for it (status "1": already joined)
 * and a delete button (the server lets the author, the captain and admins delete).
 */
public class TeamLogDetailsActivity extends BaseActivity<TeamLogDetailsContract.View, TeamLogDetailsContract.Presenter> implements TeamLogDetailsContract.View {
    /**
     * Assigned from outside by TeamLogDetailsActivity_ViewBinding, so these fields stay
     * package-private and non-final.
     */
    Toolbar mToolbar;
    TextView mTvTitle;
    ImageView mIvRight;
    RadianImageView mIvHead;
    TextView mTvName;
    TextView mTvTime;
    TextView mTvTitles;
    TextView mTvContent;
    ImageView mIvCover;
    Button mBtnSure;

    /**
     * id goes with the load, sign-up and delete requests. group_id goes only with sign-up.
     */
    private String id = "";
    private String group_id = "";
    /**
     * Holds the entry's picture URL once the entry loads. It stays empty until then, so a tap on
     * the cover before loading opens no viewer.
     */
    private String pic_url = "";

    @Override
    public TeamLogDetailsContract.Presenter createPresenter() {
        return new TeamLogDetailsPresenter(mContext);
    }

    @Override
    public TeamLogDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_log_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("日志详情");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getString("id");
        group_id = bundle.getString("group_id");
        // Anything other than exactly "1", including a missing status, leaves the button enabled.
        joined("1".equals(bundle.getString("status")));
        mPresenter.get_announcement_data(id);
    }

    private void joined(boolean joined) {
        // Disabling the button after joining stops this screen from placing a second order for the
        // same entry.
        mBtnSure.setEnabled(!joined);
        mBtnSure.setText(joined ? "已报名" : "报名");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnSure:
                // Sends the team id, with the entry id as notice_id. A successful order comes back
                // through show_alipay.
                mPresenter.order_add_order(group_id, id);
                break;
            case R.id.mIvCover:
                if (!TextUtils.isEmpty(pic_url)) {
                    // Opens the picture viewer on a one-item list at index 0.
                    LookPictureUtils.priviewPhoto(mContext, Collections.singletonList(pic_url), 0);
                }
                break;
            case R.id.mIvRight:
                // Deletion runs only from the dialog's confirm button. Cancel just dismisses the
                // dialog.
                InfoDialog dialog = new InfoDialog(mContext, "", "确定删除该日志?");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确定");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mPresenter.delete_announcement_data(id);
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void get_announcement_data(TeamLogEntity entity) {
        // A null entity leaves every view at its layout defaults.
        if (entity == null) {
            return;
        }
        mTvName.setText(entity.getNickname());
        mTvTime.setText(entity.getData_time());
        mTvTitles.setText(entity.getTitle());
        mTvContent.setText(entity.getContents());
        // The avatar shows the default head icon while it loads and when loading fails.
        GlideApp.with(mContext).asBitmap()
                .load(entity.getAvatar())
                .centerCrop().error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvHead);
        pic_url = entity.getPic_url();
        // An entry without a picture hides the cover view entirely.
        mIvCover.setVisibility(TextUtils.isEmpty(pic_url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(pic_url)) {
            GlideApp.with(mContext).load(pic_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvCover);
        }
    }

    /**
     * No payment service is part of the app: the order stays unpaid and is listed under My orders.
     */
    @Override
    public void show_alipay(OrderEntity entity) {
        // The toast reports that sign-up succeeded and that the order can be found under My
        // orders. The entity itself is not read.
        ToastUtil.showShortToast("报名成功，订单可在我的订单中查看");
        joined(true);
        // RESULT_OK tells the caller that something changed, but the screen stays open.
        setResult(RESULT_OK);
    }

    @Override
    public void delete_announcement_data() {
        // The entry no longer exists, so the screen closes with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getError(int type) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
