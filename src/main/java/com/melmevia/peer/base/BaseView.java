/*
 * Screens report request failures through getError, whatever presenter drives them.
 */
package com.melmevia.peer.base;

/**
 * Common view of the MVP screens. type 1 = network error, 2 = bad data.
 */
public interface BaseView {

    void getError(int type);
}
