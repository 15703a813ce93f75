/*
 * Template for every screen: onCreate sets up the layout, view binding, presenter and shared
 * empty/error views, then hands off to the subclass hooks. onDestroy undoes the registration and
 * the presenter link. The class also offers shortcuts for starting screens with an optional
 * bundle, and a progress dialog that any thread may show or hide.
 */
package com.melmevia.peer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melmevia.peer.R;
import com.melmevia.peer.utils.barLibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout, binds the views, attaches the presenter, then runs
 * initImmersionBar, initViews, initListeners and initData in that order. The views stay bound
 * after onDestroy, so a screen may still use them after calling super.onDestroy().
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    /** parentless empty-list and error views, for adapters' setEmptyView */
    protected View mNoDataView, mErrorView;
    private ProgressDialogHandler mProgressDialogHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered so that ActivityCollector.removeAllActivity can finish this screen on log
        // out.
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The view is attached before the init hooks run, so initData may already call the
            // presenter and receive results.
            mPresenter.attachView(createView());
        }
        // Inflated without a parent so that an adapter can take them as its empty view.
        mNoDataView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mErrorView = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        initImmersionBar();
        initViews();
        initListeners();
        initData();
    }

    /**
     * Subclasses may override this; whenever mImmersionBar is set, onDestroy releases it.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** the bundle travels as extra "bundle" */
    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtra("bundle", bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(new Intent(this, cls).putExtra("bundle", bundle), requestCode);
    }

    /**
     * Must be called before showProgressDialog or dismissProgressDialog, which do nothing while
     * the handler is null.
     */
    public void initProgressDialog(ProgressCancelListener listener, boolean cancelable, String message) {
        mProgressDialogHandler = new ProgressDialogHandler(this, listener, cancelable, message);
    }

    public void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // Sent as a message, so the dialog is shown on the main looper whatever thread calls
            // this.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (mPresenter != null) {
            // Detaching clears the presenter's mView, so a reply that arrives after the screen is
            // gone finds null.
            mPresenter.detachView();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
