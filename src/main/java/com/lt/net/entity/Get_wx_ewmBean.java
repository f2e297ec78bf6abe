/*
 * Holds two strings under data, ewm and wx; data is null if the response lacks that object.
 */
package com.lt.net.entity;

/**
 * 客服微信返回
 */
public class Get_wx_ewmBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ewm;
        private String wx;

        public String getEwm() {
            return ewm;
        }

        public String getWx() {
            return wx;
        }
    }
}
