/*
 * Adapts DisposableObserver to download callbacks: the single emitted value becomes a success, an
 * error becomes a failure, and completion is ignored.
 */
package com.melmevia.peer.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Result of BaseApi.downloadFile: progress on the way, then the saved file or the failure.
 */
public abstract class FileDownLoadObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    /**
     * Nothing to do here, since onNext has already delivered the file.
     */
    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * @param progress percent 0..100
     * @param total    bytes
     */
    public abstract void onProgress(int progress, long total);
}
