/*
 * ProgressObserver forwards each result or error here, on the main thread.
 */
package com.melmevia.peer.base;

/**
 * Receives the result of a request started through BaseModel.subscribe (via ProgressObserver).
 */
public interface ObserverResponseListener<T> {

    void onNext(T t);

    void onError(Throwable e);
}
