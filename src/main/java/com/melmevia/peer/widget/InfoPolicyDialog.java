/*
 * Shows a consent dialog with a fixed policy text in which two bracketed titles are tappable
 * links, each opening DonateActivity with a title and a URL built on Api.H5HOST. Callers set the
 * title, the button texts and two DialogInterface listeners before showing it. onCreate then binds
 * those values to the inflated views, and taps on either button are passed to the matching
 * listener with the dialog itself. The public AllowBack flag decides whether the back key is
 * swallowed.
 */
package com.melmevia.peer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.main.tab4.donate.DonateActivity;

public class InfoPolicyDialog extends Dialog implements View.OnClickListener {
    private final boolean isCancelGone = false;
    private final boolean cancelViible = true;
    /**
     * When false, onKeyDown consumes the back key so the dialog cannot be left that way.
     */
    public boolean AllowBack = true;
    Context context;
    int layoutRes;
    private String title = "";
    private String content = "";
    private String confirmButtonText = "";
    private String cancelButtonText = "";
    private DialogInterface.OnClickListener confirmButtonClickListener;
    private DialogInterface.OnClickListener cancelButtonClickListener;
    private Button confirmBtn, cancelBtn;
    private View mVLine;

    /**
     * Uses the dialogStyle theme and always inflates layout_policy_dialog.
     */
    public InfoPolicyDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.layoutRes = R.layout.layout_policy_dialog;
    }

    /**
     * Both link targets reuse DonateActivity as a page viewer, passing the page heading in "title"
     * and the full address in "url".
     */
    private void toAgreement() {
        context.startActivity(new Intent(context, DonateActivity.class).putExtra("title", "星河用户使用协议")
                .putExtra("url", Api.H5HOST + "/h5/index/clause?id=" + 1070));
    }

    private void toPrivacyPolicy() {
        context.startActivity(new Intent(context, DonateActivity.class).putExtra("title", "星河用户隐私政策")
                .putExtra("url", Api.H5HOST + "/h5/index/clause?id=" + 1212));
    }

    /**
     * Builds the body text and attaches one ClickableSpan to each bracketed title, so a tap on
     * either opens its own page.
     */
    private SpannableString getSpannableString() {
        String str = "请你务必审慎阅读、充分理解“服务协议和隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、你可以在“设置”中查看、变更、删除个人信息并管理你的授权。<br>你可阅读《服务协议》《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        SpannableString spa = new SpannableString(str);
        spa.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toAgreement();
            }
        }, str.indexOf("《服务协议》"), str.indexOf("《服务协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spa.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toPrivacyPolicy();
            }
        }, str.indexOf("《隐私政策》"), str.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spa;
    }

    public void setCancelButtonClickListener(DialogInterface.OnClickListener cancelButtonClickListener) {
        this.cancelButtonClickListener = cancelButtonClickListener;
    }

    public void setConfirmButtonClickListener(DialogInterface.OnClickListener confirmButtonClickListener) {
        this.confirmButtonClickListener = confirmButtonClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    /**
     * onCreate copies the setter values into views once. Setters called after the first show
     * therefore have no visible effect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        getWindow();
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        mVLine = findViewById(R.id.mVLine);
        confirmBtn.setText(this.confirmButtonText);
        cancelBtn.setText(this.cancelButtonText);

        cancelBtn.setVisibility(View.VISIBLE);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // The layout's own title text stays unless a non-empty title was set.
        if (!this.title.equals("")) {
            TextView titleView = (TextView) findViewById(R.id.lblTitle1);
            titleView.setText(this.title);
        }
        TextView contentView = (TextView) findViewById(R.id.lblContent);
        // The body always shows the fixed span text. LinkMovementMethod is needed so taps reach
        // the ClickableSpans.
        contentView.setText(getSpannableString());
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        confirmBtn.setBackgroundResource(R.drawable.dialog_button_2);
    }

    /**
     * Both listeners must be set before a button is tapped, because they are called without a null
     * check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                this.confirmButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                break;
            case R.id.cancel_btn:
                this.cancelButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, and other keys report as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return !AllowBack;
        }
        return false;

    }
}
