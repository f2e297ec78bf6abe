/*
 * Identifies one company by id plus the caller's openid and token, with page choosing a page of
 * the sub-information; all four are Strings set one by one.
 */
package com.lt.net.entity;

/**
 * 企业详情子信息请求参数
 */
public class RequestCompanyDetailsBean {
    private String id;
    private String openid;
    private String token;
    private String page;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
