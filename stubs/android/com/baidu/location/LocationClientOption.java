// Plain stand-in for the Baidu location SDK (not served by any registry): the settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    /**
     * openGps and coorType are stored but nothing here reads them, while the SDK uses them to turn
     * on GPS and to convert coordinates.
     */
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
