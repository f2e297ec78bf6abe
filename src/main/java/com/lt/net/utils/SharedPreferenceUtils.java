/*
 * Reads and writes string and boolean values in the private preferences file lt_net. Every
 * instance opens the same file through the application context, so instances are interchangeable.
 */
package com.lt.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具
 */
public class SharedPreferenceUtils {

    private static final String FILE_NAME = "lt_net";
    private final SharedPreferences sharedPreferences;

    private SharedPreferenceUtils(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils getInstance(Context context) {
        return new SharedPreferenceUtils(context);
    }

    /**
     * 未保存时返回 null
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but a get right after it already returns the new
        // value from memory.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

}
