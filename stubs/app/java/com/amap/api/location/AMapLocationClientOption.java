package com.amap.api.location;

/**
 * Plain stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK): the options
 * DingWeiUtils sets. The stand-in client reports one fix per startLocation whatever they say.
 */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
