/*
 * Holds the page and keywords of a list request, both as strings set only by the constructor, so a
 * page number is passed as text.
 */
package com.lt.net.entity;

/**
 * 经营异常列表请求参数
 */
public class BusinessAbnormalBean {
    private String page;
    private String keywords;

    public BusinessAbnormalBean(String page, String keywords) {
        this.page = page;
        this.keywords = keywords;
    }

    public String getPage() {
        return page;
    }

    public String getKeywords() {
        return keywords;
    }
}
