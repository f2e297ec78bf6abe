/*
 * Runs a one-shot AMap location request with address lookup. The callback tears down the client
 * and then passes the result, whether success or failure, to the single static listener registered
 * beforehand.
 */
package com.lt.net.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德定位（单次定位）：把定位结果交给 GetLocationListener；失败时也交出（错误码非 0，省市区为空，调用方按"全省"处理）
 */
public class DingWeiUtils {

    /**
     * Static and shared by every call: a later setGetLocationListener replaces the earlier
     * listener, and it must be set before the result arrives or the result is dropped.
     */
    private static GetLocationListener getLocationListener;

    public interface GetLocationListener {
        void getLocation(AMapLocation aMapLocation);
    }

    public static void setGetLocationListener(GetLocationListener listener) {
        getLocationListener = listener;
    }

    /**
     * 开始定位
     */
    public static void getLocation(Context context) {
        // The application context keeps the client from holding on to an Activity.
        AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(aMapLocation -> {
            // The client is stopped and destroyed on its first result, so each getLocation call
            // builds a new client.
            locationClient.stopLocation();
            locationClient.onDestroy();
            if (aMapLocation != null && aMapLocation.getErrorCode() != 0) {
                Log.e("DingWeiUtils", "定位失败: " + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
            }
            if (getLocationListener != null) {
                getLocationListener.getLocation(aMapLocation);
            }
        });
        locationClient.startLocation();
    }

}
