// Plain stand-in for the Baidu location SDK (not served by any registry): receives fixes from a LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
