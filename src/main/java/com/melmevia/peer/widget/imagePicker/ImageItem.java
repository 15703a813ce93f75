/*
 * Serializable holder of one picture's file path, passed between the picker screens and returned
 * in the result list.
 */
package com.melmevia.peer.widget.imagePicker;

import java.io.Serializable;

/**
 * A picked picture: the path of its file on the device.
 */
public class ImageItem implements Serializable {
    public String path;

    /**
     * Leaves path null.
     */
    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }
}
