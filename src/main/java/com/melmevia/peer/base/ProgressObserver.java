/*
 * Bridges an RxJava request to a caller's ObserverResponseListener while optionally showing a
 * progress dialog for as long as the request runs. The dialog is driven by posting messages to a
 * ProgressDialogHandler. It is shown on subscribe and dismissed on completion or error. Each
 * result goes straight to the listener. Errors are passed to the listener and then summed up in a
 * short toast chosen by exception type. The handler can call back into onCancelProgress, which
 * disposes the subscription saved in onSubscribe.
 */
package com.melmevia.peer.base;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.melmevia.peer.utils.LogUtils;
import com.melmevia.peer.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {

    private ObserverResponseListener listener;
    /**
     * Null when no dialog was requested, and set to null again after the first dismiss, so later
     * show or dismiss calls do nothing.
     */
    private ProgressDialogHandler mProgressDialogHandler;
    private static final String TAG = "ProgressObserver____ ";


    private Disposable d;//可以用于取消注册的监听者

    public ProgressObserver(Context context, ObserverResponseListener listener, boolean isShowProgress,
                            boolean isCancel, String message) {
        this.listener = listener;
        if (isShowProgress) {
            // Passing this lets the dialog report a cancel back through onCancelProgress.
            mProgressDialogHandler = new ProgressDialogHandler(context, this, isCancel, message);
        }
    }

    //    显示ProgressDialog
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    //    隐藏ProgressDialog
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Dropping the handler makes any further dismiss a no-op.
            mProgressDialogHandler = null;
        }
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        LogUtils.e(TAG, "onSubscribe: ");
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        // onNext leaves the dialog up; it is only dismissed by onComplete or onError.
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        LogUtils.e(TAG, "onError: "+e);
        // The listener is told before the toast is chosen, so it receives every error, including
        // those that only get the generic failure text.
        listener.onError(e);
        if (e instanceof UnknownHostException) {
            ToastUtil.showShortToast("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showShortToast("请求超时");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShortToast("连接失败");
        } else if (e instanceof HttpException) {
            ToastUtil.showShortToast("请求超时");
        } else if (e instanceof JsonSyntaxException) {
            ToastUtil.showShortToast("json解析错误");
        } else {
            ToastUtil.showShortToast("请求失败");
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        LogUtils.e(TAG, "onComplete: ");
    }

    @Override
    public void onCancelProgress() {
        LogUtils.e(TAG, "requestCancel: ");
        // The isDisposed check keeps a repeated cancel from disposing twice.
        if (!d.isDisposed()) {
            d.dispose();
        }
    }
}
