/*
 * Team management screen: reads the team id and the manager flag from the launching intent, shows
 * the manager-only sections, and opens the sub-screens for managers, member removal and
 * assignment. Dissolving the team goes through a confirmation dialog to TeamManagePresenter, which
 * answers through group_dissolve with 1 or 2. Results from the sub-screens are passed on to this
 * screen's own caller by result code. The view fields are filled by
 * TeamManageActivity_ViewBinding, whose click listeners call onViewClicked.
 */
package com.melmevia.peer.main.tab2.teamManage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.main.tab2.teamAssignment.TeamAssignmentActivity;
import com.melmevia.peer.main.tab2.teamDeleteMember.TeamDeleteMemberActivity;
import com.melmevia.peer.main.tab2.teamManager.TeamManagerActivity;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

public class TeamManageActivity extends BaseActivity<TeamManageContract.View, TeamManageContract.Presenter> implements TeamManageContract.View {
    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvTeamManager;
    LinearLayout mLayTeamManagers;
    LinearLayout mLayDissolve;
    LinearLayout mLayAssignment;
    private String is_manager = "";
    private Bundle mbundle;
    private String id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_manage;
    }

    @Override
    public TeamManageContract.Presenter createPresenter() {
        return new TeamManagePresenter(mContext);
    }

    @Override
    public TeamManageContract.View createView() {
        return this;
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
        mTvTitle.setText("小队管理");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The intent must carry a Bundle under "bundle" with an "is_manager" value; if it is
        // missing, is_manager is null and the equals calls below throw.
        mbundle = getIntent().getBundleExtra("bundle");
        is_manager = mbundle.getString("is_manager");
        id = mbundle.getString("id");
        mTvTeamManager.setText(mbundle.getString("managers") + "名");
        // Only the exact string "1" shows the manager list and the assignment section; any other
        // value, including an empty string, hides both.
        mLayTeamManagers.setVisibility(is_manager.equals("1") ? View.VISIBLE : View.GONE);
        mLayAssignment.setVisibility(is_manager.equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getError(int errorId) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }


    /**
     * All three sub-screens are started with request code 1001, so onActivityResult tells their
     * outcomes apart by result code alone. mbundle is replaced with a fresh Bundle on each click;
     * the intent values were already copied into fields in initData.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayTeamManager:
                mbundle = new Bundle();
                mbundle.putString("id", id);
                startActivityForResult(TeamManagerActivity.class, 1001, mbundle);
                break;
            case R.id.mTvDeleteMember:
                mbundle = new Bundle();
                mbundle.putString("id", id);
                mbundle.putString("is_manager", is_manager);
                startActivityForResult(TeamDeleteMemberActivity.class, 1001, mbundle);
                break;
            case R.id.mTvAssignment:
                mbundle = new Bundle();
                mbundle.putString("id", id);
                startActivityForResult(TeamAssignmentActivity.class, 1001, mbundle);
                break;
            case R.id.mBtnDissolve:
                InfoDialog mDialog = new InfoDialog(mContext, "", "确定解散该小队?");
                mDialog.setCancelButtonText("取消");
                mDialog.setConfirmButtonText("确定");
                mDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Sends the team id stored from the intent, and the dialog is already
                        // closed by the time the presenter answers.
                        mPresenter.group_dissolve(id);
                    }
                });
                mDialog.show();
                break;
        }
    }

    @Override
    public void group_dissolve(int id) {
        if (id == 1) {
            ToastUtil.showShortToast("您已成功解散该小队!");
            // Result 1012 tells the caller that the team was dissolved before this screen closes.
            setResult(1012);
            finish();
        } else {
            ToastUtil.showShortToast("解散小队失败，请稍候重试!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Example: a child finishing with 1010 and extra "number" of "3" changes the label to "3名"
        // and leaves this screen open. 1013 only records the result for when this screen later
        // finishes. 1022 records it and closes at once.
        switch (resultCode) {
            case 1013:
                setResult(1013);
                break;
            case 1010:
                // intent must be non-null for this branch, since the count is read from its
                // "number" extra.
                mTvTeamManager.setText(intent.getStringExtra("number") + "名");
                break;
            case 1022:
                setResult(1022);
                finish();
                break;
        }
    }
}
