/*
 * Holds the Alipay order reply, where data is a single string.
 */
package com.lt.net.entity;

/**
 * 支付宝下单返回，data 为订单串
 */
public class SubmitRechargeAlipayBean {
    private String data;

    public String getData() {
        return data;
    }
}
