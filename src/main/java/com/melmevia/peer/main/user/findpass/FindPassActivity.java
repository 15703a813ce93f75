/*
 * Password-recovery screen that reuses the registration layout to collect a phone number, an SMS
 * code and a new password, and hands each request to FindPassPresenter. Sending a code calls
 * send_sms with type "1" and the current zone, and the button countdown starts only when the
 * presenter calls back send_sms(). Submitting checks the inputs locally before calling
 * find_password. The success callback returns phone, password and zone to the caller with result
 * code 1002. The zone starts as "86" and is replaced when SelectZoneActivity returns result 1027.
 */
package com.melmevia.peer.main.user.findpass;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.main.user.zone.SelectZoneActivity;
import com.melmevia.peer.utils.TimeCountUtil;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class FindPassActivity extends BaseActivity<FindPassContract.View, FindPassContract.Presenter> implements FindPassContract.View, View.OnClickListener {

    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvZone;
    EditText mEtPhone;
    EditText mEtCode;
    EditText mEtPassWord;
    EditText mEtRePassWord;
    Button mBtnSendCode;
    LinearLayout mLayAddManager;
    /**
     * Country calling code sent with every request. It defaults to "86" and is stored without the
     * plus sign, which is added only for display in mTvZone.
     */
    private String phone_num = "86";
    /**
     * phone and password are kept in fields so find_password() can return them once the
     * asynchronous reply arrives; phone is also set when a code is requested.
     */
    private String phone;
    private String password;
    private TimeCountUtil timeCountUtil;

    @Override
    public FindPassContract.Presenter createPresenter() {
        return new FindPassPresenter(mContext);
    }

    @Override
    public FindPassContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("找回密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Hides a section of the shared registration layout that this screen does not use.
        mLayAddManager.setVisibility(View.GONE);
        // Countdown of 60000 ms ticking every 1000 ms, tied to the send-code button; it is started
        // only from send_sms(), after the server accepts the request.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, mBtnSendCode);
    }

    @Override
    public void initListeners() {
        mBtnSendCode.setOnClickListener(this);
        mTvZone.setOnClickListener(this);
        findViewById(R.id.mTvSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                phone = mEtPhone.getText().toString();
                // The countdown does not start here but in send_sms(), once the server replies
                // with code "0".
                mPresenter.send_sms(phone, "1", phone_num);
                break;
            case R.id.mTvSubmit:
                submit();
                break;
            case R.id.mTvZone:
                // Request code 1001; onActivityResult looks only at the result code.
                startActivityForResult(SelectZoneActivity.class, 1001);
                break;
        }
    }

    /**
     * 找回密码
     */
    private void submit() {
        phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        password = mEtPassWord.getText().toString();
        String repassword = mEtRePassWord.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast shows; for example,
        // password "abc12" fails the length check (5 < 6) before the repeated password is
        // compared. The phone field is not checked.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast("请输入密码");
        } else if (password.length() < 6) {
            ToastUtil.showShortToast("密码不能小于6位");
        } else if (TextUtils.isEmpty(repassword)) {
            ToastUtil.showShortToast("请再次输入密码");
        } else if (!password.equals(repassword)) {
            ToastUtil.showShortToast("两次输入的密码不一样");
        } else {
            mPresenter.find_password(phone, code, password, phone_num);
        }
    }

    @Override
    public void getError(int id) {

    }

    @Override
    public void find_password() {
        // Reuses the starting intent as the result data, so the caller receives the new
        // credentials under "phone", "password" and "phone_num".
        Intent intent = getIntent();
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        intent.putExtra("phone_num", phone_num);
        setResult(1002, intent);
        finish();
    }

    @Override
    public void send_sms() {
        timeCountUtil.start();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1027 is handled, whatever the request code; any other result leaves
        // phone_num and the zone label unchanged.
        if (resultCode == 1027) {
            phone_num = data.getStringExtra("phone_num");
            mTvZone.setText("+" + phone_num);
        }
    }
}
