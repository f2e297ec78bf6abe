/*
 * Exposes one string at data.site_url; data is null if the response has no data object.
 */
package com.lt.net.entity;

/**
 * 工商信息返回
 */
public class CompanyGsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String site_url;

        public String getSite_url() {
            return site_url;
        }
    }
}
