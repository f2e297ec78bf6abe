package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, not served by Maven Central).
 * There is no push service here: init and setAlias only log what the app asks for, and the
 * device never gets a registration id.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init (stand-in, no push service)");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    /**
     * The real SDK answers "" until the device is registered with the push service, which never
     * happens here.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
