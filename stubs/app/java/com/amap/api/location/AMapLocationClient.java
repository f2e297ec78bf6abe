package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, not served by
 * Maven Central). There is no positioning here: the fix comes from the system property
 * lt.location = "省,市,区" (for example "浙江省,杭州市,西湖区"); when it is unset or malformed the fix
 * fails with error code 12. Each startLocation delivers one result to the listener on the main
 * thread, a short while later (as a real fix takes time: callers' pages are set up by then).
 */
public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "lt.location";
    private static final long FIX_DELAY_MS = 200;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption;
    private AMapLocationListener mListener;
    private boolean started;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (started && mListener != null) {
                mListener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.mListener = listener;
    }

    public void startLocation() {
        started = true;
        mHandler.removeCallbacks(mDeliver);
        mHandler.postDelayed(mDeliver, FIX_DELAY_MS);
    }

    public void stopLocation() {
        started = false;
        mHandler.removeCallbacks(mDeliver);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation currentFix() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",", -1);
            if (parts.length == 3 && parts[0].trim().length() > 0) {
                return new AMapLocation(parts[0].trim(), parts[1].trim(), parts[2].trim());
            }
        }
        return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "定位失败 (no location set)");
    }
}
