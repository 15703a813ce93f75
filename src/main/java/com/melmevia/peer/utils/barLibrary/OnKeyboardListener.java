package com.melmevia.peer.utils.barLibrary;

/**
 * <p>键盘监听器
 * 监听键盘弹出隐藏事件</p>
 */
public interface OnKeyboardListener {

    /**
     * 键盘弹出隐藏事件
     *
     * @param isPopup        是否弹出
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
