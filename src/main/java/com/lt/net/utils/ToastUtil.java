/*
 * Shows a short toast from any thread: on the main thread it shows directly, and otherwise it is
 * posted to a main-looper Handler, since a Toast needs a Looper thread.
 */
package com.lt.net.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具（子线程里调用时切到主线程显示）
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

}
