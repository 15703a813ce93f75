package com.melmevia.peer.main.tab2.teamLog.details;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.OrderEntity;
import com.melmevia.peer.entitys.TeamLogEntity;
import com.melmevia.peer.main.tab4.updateOrder.UpdateOrderActivity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LookPictureUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.Collections;

/**
 * One team log entry (bundle "id", "group_id", "status"): the author may delete it, everyone may
 * join it, which makes an order whose contact details are filled in next.
 */
public class TeamLogDetailsActivity extends BaseActivity<TeamLogDetailsContract.View, TeamLogDetailsContract.Presenter> implements TeamLogDetailsContract.View, View.OnClickListener {
    private Toolbar mToolbar;
    private ImageView mIvHead, mIvCover, mIvRight;
    private TextView mTvName, mTvTime, mTvTitles, mTvContent;
    private String id = "", group_id = "";
    private TeamLogEntity mEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_log_details;
    }

    @Override
    public TeamLogDetailsContract.Presenter createPresenter() {
        return new TeamLogDetailsPresenter(mContext);
    }

    @Override
    public TeamLogDetailsContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        mToolbar = findViewById(R.id.mToolbar);
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mTvTitle)).setText("小队日志");
    }

    @Override
    public void initViews() {
        mIvHead = findViewById(R.id.mIvHead);
        mIvCover = findViewById(R.id.mIvCover);
        mIvRight = findViewById(R.id.mIvRight);
        mTvName = findViewById(R.id.mTvName);
        mTvTime = findViewById(R.id.mTvTime);
        mTvTitles = findViewById(R.id.mTvTitles);
        mTvContent = findViewById(R.id.mTvContent);
    }

    @Override
    public void initListeners() {
        mIvRight.setOnClickListener(this);
        mIvCover.setOnClickListener(this);
        findViewById(R.id.mBtnSure).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getString("id");
        group_id = bundle.getString("group_id");
        // "1" marks the viewer's own entry, which the author may delete
        mIvRight.setVisibility("1".equals(bundle.getString("status")) ? View.VISIBLE : View.GONE);
        mPresenter.get_announcement_data(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvRight:
                InfoDialog dialog = new InfoDialog(mContext, "", "确定删除该日志吗?");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确定");
                dialog.setConfirmButtonClickListener(new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface d, int which) {
                        d.dismiss();
                        mPresenter.delete_announcement_data(id);
                    }
                });
                dialog.show();
                break;
            case R.id.mIvCover:
                if (mEntity != null && !TextUtils.isEmpty(mEntity.getPic_url())) {
                    LookPictureUtils.priviewPhoto(mContext, Collections.singletonList(mEntity.getPic_url()), 0);
                }
                break;
            case R.id.mBtnSure:
                mPresenter.order_add_order(group_id, id);
                break;
            default:
                break;
        }
    }

    @Override
    public void get_announcement_data(TeamLogEntity entity) {
        mEntity = entity;
        mTvName.setText(entity.getNickname());
        mTvTime.setText(entity.getData_time());
        mTvTitles.setText(entity.getTitle());
        mTvContent.setText(entity.getContents());
        GlideApp.with(mContext).load(entity.getAvatar()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(mIvHead);
        mIvCover.setVisibility(TextUtils.isEmpty(entity.getPic_url()) ? View.GONE : View.VISIBLE);
        GlideApp.with(mContext).load(entity.getPic_url()).into(mIvCover);
    }

    /** No payment SDK here: the order is made and its contact details are asked for next. */
    @Override
    public void show_alipay(OrderEntity entity) {
        ToastUtil.showShortToast("报名成功，请填写联系信息");
        Bundle bundle = new Bundle();
        bundle.putString("order_id", entity.getId());
        startActivity(UpdateOrderActivity.class, bundle);
        finish();
    }

    @Override
    public void delete_announcement_data() {
        setResult(1031);
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
    }
}
