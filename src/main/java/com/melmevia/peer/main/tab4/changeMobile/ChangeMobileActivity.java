/*
 * First step of changing the phone: shows the stored phone, sends an SMS code to it, and verifies
 * the code the user enters. When the server accepts the code, BindingMobileActivity opens for the
 * new number. When that screen returns RESULT_OK, this one finishes as well. phone_num comes from
 * the launch intent's "bundle" extra and can be replaced by the zone picker through result code
 * 1027.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.main.user.zone.SelectZoneActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.TimeCountUtil;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class ChangeMobileActivity extends BaseActivity<ChangeMobileContract.View, ChangeMobileContract.Presenter> implements ChangeMobileContract.View {


    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvPhone;
    EditText mEtCode;
    Button mBtnSendCode;
    private TimeCountUtil timeCountUtil;
    TextView mTvZone;
    /**
     * Set once from preferences in initImmersionBar and never from user input, so both requests
     * always use the stored number.
     */
    private String phone = "";
    private String code = "";
    /**
     * Country calling code without "+"; initData overwrites it from the launch bundle.
     */
    private String phone_num="86";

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
        mTvTitle.setText("修改手机号");
        // The phone shown is the one saved in PreferencesManager, which BindingMobileActivity
        // updates after a successful bind.
        mTvPhone.setText(PreferencesManager.getInstance().getPhone());
        phone = mTvPhone.getText().toString();
        // Countdown of 60000 ms in 1000 ms ticks on the send button, started by send_sms.
        timeCountUtil = new TimeCountUtil(ChangeMobileActivity.this, 60000L, 1000L, mBtnSendCode);
    }

    @Override
    public ChangeMobileContract.View createView() {
        return this;
    }

    @Override
    public ChangeMobileContract.Presenter createPresenter() {
        return new ChangeMobilePresenter(mContext);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                // No sms_type is passed here; ChangeMobileModel always sends "1".
                mPresenter.send_sms(phone, phone_num);
                break;
            case R.id.mTvNext:
                code = mEtCode.getText().toString();
                // An empty code stops the step with a prompt toast, and no request is made.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                mPresenter.user_set_phone(phone, code, phone_num);
                break;
            case R.id.mTvZone:
                // Uses request code 1001, the same as the binding screen; onActivityResult tells
                // them apart by result code only.
                startActivityForResult(SelectZoneActivity.class, 1001);
                break;
        }
    }

    @Override
    public void user_set_phone() {
        // Opened for a result so that this screen can close itself once the binding screen reports
        // RESULT_OK.
        startActivityForResult(BindingMobileActivity.class, 1001);
    }

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("发送成功");
        timeCountUtil.start();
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
        // If the key is missing, the default "86" is used, but the "bundle" extra itself must be
        // present in the launch intent.
        phone_num = bundle.getString("phone_num", "86");
        mTvZone.setText("+" + phone_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_change_mobile;
    }

    @Override
    public void getError(int error) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // RESULT_OK comes from BindingMobileActivity after a successful bind; finishing here
            // takes the user back past both screens.
            case RESULT_OK:
                finish();
                break;
            // Zone picker result: for example, an extra "phone_num" of "44" makes later sends and
            // submits use "44" and shows "+44".
            case 1027:
                phone_num = data.getStringExtra("phone_num");
                mTvZone.setText("+" + phone_num);
                break;
        }
    }
}
