/*
 * Shows a web page in a WebView under a toolbar whose back arrow finishes the activity. The title
 * and address come from the starting intent. The WebView is set up in initViews, and the address
 * is loaded in initData.
 */
package com.melmevia.peer.main.tab4.donate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;

/**
 * 网页：标题和地址由 title、url 传入
 */
public class DonateActivity extends BaseActivity {

    /**
     * These fields are used without being assigned in this class, so they must be bound before
     * initImmersionBar and initViews run.
     */
    Toolbar mToolbar;
    TextView mTvTitle;
    WebView mWebView;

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
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_donate;
    }

    @Override
    public void initViews() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
