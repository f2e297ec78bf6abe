/*
 * Declares an empty DataBean, so nothing from the response data is kept.
 */
package com.lt.net.entity;

/**
 * 网站备案列表返回
 */
public class ReceiveWebsiteBean {
    public static class DataBean {
    }
}
