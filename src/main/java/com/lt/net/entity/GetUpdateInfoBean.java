/*
 * Holds version_code, url and force under data. Both numbers are ints, so missing values read as 0
 * and can be compared without parsing.
 */
package com.lt.net.entity;

/**
 * 版本更新信息返回
 */
public class GetUpdateInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version_code;
        private String url;
        private int force;

        public int getVersion_code() {
            return version_code;
        }

        public String getUrl() {
            return url;
        }

        public int getForce() {
            return force;
        }
    }
}
