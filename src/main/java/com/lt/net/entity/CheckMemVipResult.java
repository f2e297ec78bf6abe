/*
 * Wraps one int at data.status; because the field is primitive, an absent status reads as 0.
 */
package com.lt.net.entity;

/**
 * 会员体验状态返回
 */
public class CheckMemVipResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
