/*
 * Holds the row layout and text view id used by the picker's lists, filled through a Builder that
 * writes straight into one instance.
 */
package com.melmevia.peer.widget.cityPicker.utils;

import android.content.Context;

/**
 * 地区选择器的设置：列表项布局及其中显示名称的 TextView
 */
public class CityConfig {

    /**
     * 省-市-区三级
     */
    public enum WheelType {
        PRO_CITY_DIS
    }

    /**
     * Both stay 0 unless the builder sets them, and are passed as they are to the list adapter.
     */
    private int customItemLayout;
    private int customItemTextViewId;

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public static class Builder {

        /**
         * build returns this same object every time, so setters called after build still change
         * it.
         */
        private CityConfig config = new CityConfig();

        public Builder(Context context) {
        }

        /**
         * 只有省-市-区三级一种
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder setCustomItemLayout(int layout) {
            config.customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            config.customItemTextViewId = id;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
