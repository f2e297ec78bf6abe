/*
 * Reads a single subscription: data holds the keywords, city, area, type and send schedule as
 * text, with send as an int.
 */
package com.lt.net.entity;

/**
 * 单个订阅返回
 */
public class ReceiveSubscribeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String keywords;
        private String city;
        private String area;
        private String type;
        /**
         * An int, so it reads as 0 when absent, whereas the request beans carry send as a String.
         */
        private int send;
        private String send_time;

        public String getKeywords() {
            return keywords;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getType() {
            return type;
        }

        public int getSend() {
            return send;
        }

        public String getSend_time() {
            return send_time;
        }
    }
}
