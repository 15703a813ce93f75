/*
 * Shared by the models so that every request uses the same threading and the same result path
 * through ProgressObserver.
 */
package com.melmevia.peer.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the models: runs a request on the io thread and reports to the listener on the main
 * thread, bound to the screen's lifecycle, with an optional progress dialog.
 */
public class BaseModel {

    /**
     * The Observable and listener are raw types, hence the unchecked suppression; T must match
     * what the transformer expects.
     */
    @SuppressWarnings("unchecked")
    public <T> void subscribe(Context context, Observable observable, ObserverResponseListener listener,
                              ObservableTransformer<T, T> transformer, boolean isShowProgress,
                              boolean isCancel, String message) {
        // observeOn comes before compose, so the transformer and ProgressObserver both run on the
        // main thread; unsubscribeOn keeps cancellation work off that thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new ProgressObserver(context, listener, isShowProgress, isCancel, message));
    }
}
