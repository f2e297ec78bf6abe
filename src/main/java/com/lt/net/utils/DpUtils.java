/*
 * Converts dp to px using the system display density, rounded to nearest; for example, 10dp at
 * density 2.75 gives 27.5+0.5, which is 28.
 */
package com.lt.net.utils;

import android.content.res.Resources;

/**
 * dp 转 px
 */
public class DpUtils {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
