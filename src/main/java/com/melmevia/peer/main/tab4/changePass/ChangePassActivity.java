/*
 * Lets the user change the password. A submit click checks the three fields on the device, then
 * hands the new and old password to ChangePassPresenter. On success the presenter calls back
 * user_data_set_info, which shows a toast and closes the screen. The view fields are filled in by
 * ChangePassActivity_ViewBinding, and createPresenter ties the presenter to this screen's context.
 */
package com.melmevia.peer.main.tab4.changePass;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class ChangePassActivity extends BaseActivity<ChangePassContract.View, ChangePassContract.Presenter> implements ChangePassContract.View, View.OnClickListener {


    Toolbar mToolbar;
    TextView mTvTitle;
    EditText mEtOldPass;
    EditText mEtNewPass;
    EditText mEtReNewPass;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)//解决状态栏和布局重叠问题
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("修改密码");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        findViewById(R.id.mBtnSubmit).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public ChangePassContract.Presenter createPresenter() {
        return new ChangePassPresenter(mContext);
    }

    @Override
    public void onClick(View view) {
        // Runs for every click before validation, so it also happens when a check below rejects
        // the input.
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.mBtnSubmit:
                String old_password = mEtOldPass.getText().toString();
                String new_password = mEtNewPass.getText().toString();
                String re_password = mEtReNewPass.getText().toString();
                // Checks run in order and stop at the first failure, each with its own toast; for
                // example old "a" with new "abc12" stops at the length rule, since 5 is under 6.
                // The confirm field needs no empty check of its own because it must equal the
                // non-empty new password.
                if (TextUtils.isEmpty(old_password)) {
                    ToastUtil.showShortToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(new_password)) {
                    ToastUtil.showShortToast("请输入新密码");
                    return;
                }
                if (new_password.length() < 6) {
                    ToastUtil.showShortToast("密码不能小于6位");
                    return;
                }
                if (!new_password.equals(re_password)) {
                    ToastUtil.showShortToast("两次输入的密码不一致");
                    return;
                }
                // The new password goes first, then the old one.
                mPresenter.user_data_set_info(new_password, old_password);
                break;
        }
    }

    /**
     * Only reached when the server reply has code "0"; finish closes the screen after the toast.
     */
    @Override
    public void user_data_set_info() {
        ToastUtil.showLongToast("修改成功");
        finish();
    }

    /**
     * The presenter hands this to the model, so the request stream goes through the base class's
     * bindToLifecycle for this screen.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {

    }

    @Override
    public ChangePassContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_change_pass;
    }

}
