/*
 * Reads the new-item count as data.num, a String, so it must be checked for null or empty before
 * parsing.
 */
package com.lt.net.entity;

/**
 * 订阅新增条数返回，无新增时 num 为空
 */
public class ReceiveSubscribeListCountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
