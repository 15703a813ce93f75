/*
 * Signs a user in either with phone, password and area code, or through a social platform, and
 * then opens MainActivity. The policy dialog appears as soon as the views are set up and can only
 * be closed by agreeing, or by refusing, which closes this screen. initData then asks for
 * permissions through the dispatcher. Phone login goes straight to do_login. Social login first
 * fetches the platform profile, stores type and open_id, and calls do_login2. A null answer there
 * means the account is unbound, and the user is sent to registration with those two values. Child
 * screens report back through result codes handled in onActivityResult.
 */
package com.melmevia.peer.main.user.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melmevia.peer.App;
import com.melmevia.peer.MainActivity;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.user.findpass.FindPassActivity;
import com.melmevia.peer.main.user.register.RegisterActivity;
import com.melmevia.peer.main.user.zone.SelectZoneActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoPolicyDialog;

import io.reactivex.ObservableTransformer;

import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    EditText mEtPhone;
    EditText mEtPassWord;
    TextView mTvZone;

    /**
     * The area code sent with phone login. It stays "86" until SelectZoneActivity or the
     * password-recovery screen returns another one, and it is shown with a leading "+".
     */
    private String phone_num = "86";

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initViews() {
        showPolicyDialog();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        LoginActivityPermissionsDispatcher.allowPermissionWithPermissionCheck(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvZone:
                // All three child screens use request code 1001. onActivityResult switches on the
                // result code instead, so the child's result code decides what happens next.
                startActivityForResult(SelectZoneActivity.class, 1001);
                break;
            case R.id.mTvLogin:
                String phone = mEtPhone.getText().toString();
                String password = mEtPassWord.getText().toString();
                // Only emptiness is checked here. Any non-empty phone and password are sent
                // exactly as typed.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShortToast("请输入密码");
                } else {
                    mPresenter.do_login(phone, password, phone_num);
                }
                break;
            case R.id.mTvRegister:
                startActivityForResult(RegisterActivity.class, 1001);
                break;
            case R.id.mTvFindPass:
                startActivityForResult(FindPassActivity.class, 1001);
                break;
            case R.id.mIvWeChat:
                // The second argument is the type code sent with the open id: "1" for WeChat, "2"
                // for QQ and "3" for Sina.
                authorize(SHARE_MEDIA.WEIXIN, "1");
                break;
            case R.id.mIvQQ:
                authorize(SHARE_MEDIA.QQ, "2");
                break;
            case R.id.mIvSina:
                authorize(SHARE_MEDIA.SINA, "3");
                break;
        }
    }

    /**
     * These are filled by the last successful social authorization and read back by do_login2 to
     * pre-fill registration. They stay empty for phone login.
     */
    private String type = "";
    private String open_id = "";

    /**
     * 第三方授权，拿到open id后登录
     */
    private void authorize(SHARE_MEDIA platform, final String type) {
        UMShareAPI.get(mContext).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, Map<String, String> data) {
                // The values are stored before the request so do_login2 can forward the same pair
                // if the account turns out to be unbound. If data has no "uid" entry, open_id
                // becomes null.
                LoginActivity.this.type = type;
                open_id = data.get("uid");
                mPresenter.do_login2(type, open_id);
            }
        });
    }

    private void showPolicyDialog() {
        InfoPolicyDialog dialog = new InfoPolicyDialog(this);
        dialog.setTitle("服务协议和隐私政策");
        dialog.setConfirmButtonText("同意");
        dialog.setCancelButtonText("不同意");
        // The dialog is not cancelable, so the back key and outside taps cannot skip the choice.
        dialog.setCancelable(false);
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Refusing the policy closes the login screen.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void do_login(UserEntity entity) {
        // The user is saved first, then the first-register flag is set, then MainActivity opens.
        // This screen finishes so that back does not return to login.
        App.saveAsPerson(entity);
        // 新登录时导入小队列表
        PreferencesManager.getInstance().setFirstRegister(true);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void do_login2(UserEntity entity) {
        if (entity != null) {
            do_login(entity);
        } else {
            // 未绑定的第三方账号，去注册
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("open_id", open_id);
            // Registration is opened for a result with the same code, 1001. A later 1028 result
            // means the profile was completed, and the user goes on to MainActivity.
            startActivityForResult(RegisterActivity.class, 1001, bundle);
        }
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
        // This switches on resultCode, not requestCode. Each child that returns 1002 or 1027 must
        // supply an intent carrying the extras read below.
        switch (resultCode) {
            // There is no break here. After filling phone and password from the recovery screen,
            // control falls into the 1027 case, so that screen must also return "phone_num".
            case 1002: //找回密码
                mEtPhone.setText(data.getStringExtra("phone"));
                mEtPassWord.setText(data.getStringExtra("password"));
                // 区号同下
            case 1027: //选择区号
                phone_num = data.getStringExtra("phone_num");
                mTvZone.setText("+" + phone_num);
                break;
            case 1028: //注册后资料已完善
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }

    /******************************************
     *
     * 权限相关
     *
     ******************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to LoginActivityPermissionsDispatcher, which handles the
        // request started in initData.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void allowPermission() {

    }

    /**
     * This dialog is not cancelable, so the user must choose. proceed continues the pending
     * permission request and cancel abandons it.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("使用定位、存储、相机和录音需要获取权限")
                .show();
    }

    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * Offers the app's settings page as the only way to grant the permissions from here. Cancel
     * just closes the dialog.
     */
    void onCameraNeverAskAgain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少必要的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI points the settings screen at this app's own details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
