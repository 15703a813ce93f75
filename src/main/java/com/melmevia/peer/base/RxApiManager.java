/*
 * Process-wide holder of request disposables, kept in one CompositeDisposable.
 */
package com.melmevia.peer.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps running requests so they can be cancelled.
 */
public class RxApiManager {
    private static final RxApiManager INSTANCE = new RxApiManager();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RxApiManager getInstance() {
        return INSTANCE;
    }

    public void add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void cancelByDisposable(Disposable disposable) {
        if (disposable != null) {
            // CompositeDisposable.remove also disposes the request when it was held, so this both
            // cancels and forgets it; null is ignored.
            disposables.remove(disposable);
        }
    }
}
