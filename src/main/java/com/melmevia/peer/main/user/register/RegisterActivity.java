/*
 * Registration screen. The user enters a phone number, an SMS code and the password twice, and the
 * form is checked locally before the presenter is asked to register. Clicks reach onViewClicked
 * through the view binding. The presenter calls send_sms to start the resend countdown, and
 * do_register with the new user, who is then stored before the profile screen opens. Results from
 * the zone picker change the area code, and results from the profile screen close this screen with
 * the same result code.
 */
package com.melmevia.peer.main.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.user.perfect.PerfectActivity;
import com.melmevia.peer.main.user.zone.SelectZoneActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.TimeCountUtil;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

/**
 * 注册；从第三方登录来时带着 type 和 open_id 一起注册
 */
public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View {

    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvZone;
    EditText mEtPhone;
    EditText mEtCode;
    EditText mEtPassWord;
    EditText mEtRePassWord;
    Button mBtnSendCode;

    /**
     * Area code sent with both the SMS and register requests; it stays "86" until the zone picker
     * returns another value.
     */
    private String phone_num = "86";
    /**
     * type and open_id stay empty for a plain phone sign-up and are filled only from the launching
     * intent's bundle.
     */
    private String type = "";
    private String open_id = "";
    private TimeCountUtil timeCountUtil;

    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(mContext);
    }

    @Override
    public RegisterContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("注册");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initViews() {
        // Counts down 60000 ms in 1000 ms ticks on the send-code button. It is started only when
        // the presenter calls send_sms.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, mBtnSendCode);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, which replaces the empty default.
            type = bundle.getString("type");
            open_id = bundle.getString("open_id");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                // The phone number is sent as typed, without a local check; "0" is the sms type
                // argument this screen uses.
                mPresenter.send_sms(mEtPhone.getText().toString(), "0", phone_num);
                break;
            case R.id.mTvSubmit:
                submit();
                break;
            case R.id.mTvZone:
                // The picker's answer is handled in onActivityResult by its result code, not by
                // this request code.
                startActivityForResult(SelectZoneActivity.class, 1001);
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, showing one toast. For example, a
     * 5-character password that matches its repeat fails the length check before the match check
     * is reached.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String password = mEtPassWord.getText().toString();
        String repassword = mEtRePassWord.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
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
            // Argument order is phone, password, code, matching the contract's (phone, pwd, code,
            // ...).
            mPresenter.do_register(phone, password, code, type, open_id, phone_num);
        }
    }

    @Override
    public void do_register(UserEntity entity) {
        ToastUtil.showShortToast("注册成功");
        // The user is saved and the first-register flag is set before the profile screen opens.
        // That screen is started for a result so its 1028 or 1032 outcome comes back here.
        App.saveAsPerson(entity);
        PreferencesManager.getInstance().setFirstRegister(true);
        startActivityForResult(PerfectActivity.class, 1001);
    }

    @Override
    public void send_sms() {
        timeCountUtil.start();
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1027 carries phone_num in the intent, and the label shows it with a leading plus,
        // so "86" becomes "+86".
        if (resultCode == 1027) {
            phone_num = data.getStringExtra("phone_num");
            mTvZone.setText("+" + phone_num);
        } else if (resultCode == 1028 || resultCode == 1032) {
            // 完善资料结束（1028 已完善，1032 放弃），回到登录页
            setResult(resultCode);
            finish();
        }
    }
}
