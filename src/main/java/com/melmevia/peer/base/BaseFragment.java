/*
 * Template for fragments, mirroring BaseActivity: onCreateView inflates and binds the layout,
 * attaches the presenter and runs the subclass hooks. The status bar is styled only once
 * onActivityCreated fires. onDestroyView detaches the presenter and unbinds the views, so each new
 * view lifecycle starts from a fresh bind.
 */
package com.melmevia.peer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melmevia.peer.R;
import com.melmevia.peer.utils.barLibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: inflates the layout, binds the views, attaches the presenter, then
 * runs initViews and initListeners; initImmersionBar follows once the activity exists.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {
    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected View mNoDataView, mErrorView;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        mUnbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        mNoDataView = inflater.inflate(R.layout.empty_view, null);
        mErrorView = inflater.inflate(R.layout.error_view, null);
        initViews();
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.init();
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    public V createView() {
        // The default view is the fragment itself. The cast is unchecked, so a fragment that does
        // not implement V must override this, or it fails later where the presenter uses mView.
        return (V) this;
    }

    public abstract void initViews();

    public abstract void initListeners();

    public void hideSoftKeyBoard() {
        // getActivity is null when the fragment is detached, and the call then does nothing.
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtra("bundle", bundle));
    }

    /** the fragment's own startActivityForResult, so its onActivityResult gets the answer */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(new Intent(getActivity(), cls).putExtra("bundle", bundle), requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching when the view is destroyed, not when the fragment is, keeps late replies from
        // reaching views that are about to be unbound.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            // After unbinding, the bound fields are null until the next onCreateView binds them
            // again.
            mUnbinder.unbind();
        }
    }
}
