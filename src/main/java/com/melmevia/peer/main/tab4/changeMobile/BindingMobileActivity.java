/*
 * Lets the user type a new phone number, request an SMS code for it, and submit the number with
 * the code to bind it. Each click goes through onViewClicked to the presenter. The presenter calls
 * back send_sms or user_bound_phone only when the server answers with code "0". On a successful
 * bind the number is stored in PreferencesManager and the screen closes with RESULT_OK. The
 * country code phone_num starts as "86" and changes only when the zone picker returns result code
 * 1027.
 */
package com.melmevia.peer.main.tab4.changeMobile;

import android.content.Intent;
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

public class BindingMobileActivity extends BaseActivity<BindingMobileContract.View, BindingMobileContract.Presenter> implements BindingMobileContract.View {


    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvZone;
    EditText mEtPhone;
    EditText mEtCode;
    Button mBtnSendCode;
    private TimeCountUtil timeCountUtil;
    /**
     * Number read from the input on the last send or submit click; user_bound_phone saves this
     * value, so the submit click must set it before the request starts.
     */
    private String phone = "";
    private String code = "";
    /**
     * Country calling code without the "+" sign, sent with both the SMS request and the bind
     * request.
     */
    private String phone_num = "86";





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
        mTvTitle.setText("绑定新手机号");
        // Countdown of 60000 ms in 1000 ms ticks, tied to the send button; send_sms starts it, so
        // this setup must run before any send succeeds.
        timeCountUtil = new TimeCountUtil(BindingMobileActivity.this, 60000L, 1000L, mBtnSendCode);
    }

    @Override
    public BindingMobileContract.View createView() {
        return this;
    }

    @Override
    public BindingMobileContract.Presenter createPresenter() {
        return new BindingMobilePresenter(mContext);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                phone = mEtPhone.getText().toString();
                // Sends "1" as sms_type; unlike the code field, the phone is not checked for
                // emptiness before the request.
                mPresenter.send_sms(phone, "1", phone_num);
                break;
            case R.id.mTvSubmit:
                phone = mEtPhone.getText().toString();
                code = mEtCode.getText().toString();
                // An empty code stops the submit with a prompt toast, and no request is made.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                mPresenter.user_bound_phone(phone, code, phone_num);
                break;
            case R.id.mTvZone:
                // Result is matched in onActivityResult by result code 1027, not by this request
                // code 1001.
                startActivityForResult(SelectZoneActivity.class, 1001);
                break;
        }
    }

    @Override
    public void user_bound_phone() {
        // Stores the phone captured at the submit click, which is the number the server just
        // bound.
        PreferencesManager.getInstance().setPhone(phone);
        ToastUtil.showShortToast("绑定成功");
        // The caller sees RESULT_OK; ChangeMobileActivity finishes itself on that result, so both
        // screens close together.
        setResult(RESULT_OK);
        finish();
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

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_binding;
    }

    @Override
    public void getError(int error) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Passes the lifecycle transformer to the presenter so that its requests are tied to this
        // activity's lifecycle.
        return bindToLifecycle();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1027 from the zone picker is handled. For example, an extra "phone_num"
        // of "1" sets phone_num to "1" and shows "+1".
        if (resultCode == 1027) {
            phone_num = data.getStringExtra("phone_num");
            mTvZone.setText("+" + phone_num);
        }
    }
}
