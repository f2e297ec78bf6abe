/*
 * Carries the seven filters of a company search request (page, city, industry, kind, status, capi
 * and keywords), all as strings set once by the constructor.
 */
package com.lt.net.entity;

/**
 * 企业查询列表请求参数
 */
public class BusinessInquiryListBean {
    private String page;
    private String city;
    private String industry;
    private String kind;
    private String status;
    private String capi;
    private String keywords;

    /**
     * Argument order must match the field order: all seven are Strings, so swapped arguments
     * compile without error and send the wrong filter.
     */
    public BusinessInquiryListBean(String page, String city, String industry, String kind, String status, String capi, String keywords) {
        this.page = page;
        this.city = city;
        this.industry = industry;
        this.kind = kind;
        this.status = status;
        this.capi = capi;
        this.keywords = keywords;
    }

    public String getPage() {
        return page;
    }

    public String getCity() {
        return city;
    }

    public String getIndustry() {
        return industry;
    }

    public String getKind() {
        return kind;
    }

    public String getStatus() {
        return status;
    }

    public String getCapi() {
        return capi;
    }

    public String getKeywords() {
        return keywords;
    }
}
