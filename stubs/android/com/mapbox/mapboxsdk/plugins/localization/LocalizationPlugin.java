// Plain stand-in for the Mapbox Maps SDK 6.x (its renderer is native code that cannot run here): the localization plugin. The stand-in map draws no labels, so there is nothing to translate.
package com.mapbox.mapboxsdk.plugins.localization;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocalizationPlugin {

    public LocalizationPlugin(MapView mapView, MapboxMap mapboxMap) {
    }

    /**
     * Empty; the real plugin sets the style's label layers to the device language.
     */
    public void matchMapLanguageWithDeviceDefault() {
    }
}
