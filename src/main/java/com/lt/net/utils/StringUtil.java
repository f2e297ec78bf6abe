/*
 * Null-safe helpers; isEmpty checks length only, so a string of spaces is not empty.
 */
package com.lt.net.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 转成 ""
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
