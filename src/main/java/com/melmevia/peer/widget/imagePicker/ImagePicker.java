/*
 * One process-wide settings object read by ImageGridActivity and ImageCropActivity. It holds the
 * grid behaviour (camera cell, multi mode, select limit), the crop frame's style and size, and the
 * crop output size. Values persist between uses, so a setting changed for one pick stays until it
 * is changed again.
 */
package com.melmevia.peer.widget.imagePicker;

/**
 * Settings shared by the picker screens; each caller sets them before starting ImageGridActivity.
 */
public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_TAKE = "TAKE";

    /**
     * Created on the first getInstance; the method is synchronized so concurrent callers get the
     * same object.
     */
    private static ImagePicker instance;

    private GlideImageLoader imageLoader = new GlideImageLoader();
    /**
     * Whether the grid's first cell opens the camera.
     */
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean multiMode = true;
    private boolean saveRectangle = true; // crops are always saved as rectangles
    /**
     * Upper limit on checked pictures in multi mode.
     */
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * Frame size in pixels; CropImageView caps it at the view's size.
     */
    private int focusWidth = 800;
    private int focusHeight = 800;
    /**
     * Size of the cropped bitmap in pixels, whatever the frame's aspect ratio.
     */
    private int outPutX = 800;
    private int outPutY = 800;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Replaces the loader the grid uses for thumbnails.
     */
    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Crop applies to single mode only. */
    public boolean isCrop() {
        // Example: crop true with multiMode true reads as false, so the grid never opens the crop
        // screen.
        return crop && !multiMode;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
