package com.melmevia.peer.utils.barLibrary;

/**
 * 用于修改状态栏、导航栏的显示隐藏的常量
 */
public enum BarHide {
    /**
     * 隐藏状态栏
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * 隐藏导航栏
     */
    FLAG_HIDE_NAVIGATION_BAR,
    /**
     * 隐藏状态栏和导航栏
     */
    FLAG_HIDE_BAR,
    /**
     * 状态栏和导航栏都显示
     */
    FLAG_SHOW_BAR
}
