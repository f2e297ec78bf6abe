package com.amap.api.location;

/**
 * Plain stand-in for com.amap.api.location.AMapLocationListener (AMap location SDK, not served by
 * Maven Central): receives each fix (or failed fix) on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
