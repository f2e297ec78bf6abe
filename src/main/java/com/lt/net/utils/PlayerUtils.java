/*
 * Converts yuan to wan, rounded HALF_UP to two places: "123456" gives 12.35, and "50000" gives 5
 * after trailing zeros are stripped; null also lands in the catch.
 */
package com.lt.net.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具
 */
public class PlayerUtils {

    /**
     * 元转万元，最多两位小数；不是数字时返回 "0"
     */
    public static String yuanToWan(String yuan) {
        try {
            BigDecimal wan = new BigDecimal(yuan.trim()).divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP);
            if (wan.signum() == 0) {
                return "0";
            }
            return wan.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

}
