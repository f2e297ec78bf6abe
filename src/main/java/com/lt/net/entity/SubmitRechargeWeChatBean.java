/*
 * Models the WeChat order reply, where data is a nested object of payment fields rather than a
 * plain string.
 */
package com.lt.net.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单返回
 */
public class SubmitRechargeWeChatBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key package to this field, because package is a reserved word in Java
         * and cannot be a field name.
         */
        @SerializedName("package")
        private String aPackage;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }
    }
}
