/*
 * Holds the followed-company list query: openid, token, keywords, info and page. Unlike the other
 * request beans here, page is an int, so it defaults to 0 when never set.
 */
package com.lt.net.entity;

/**
 * 关注企业列表请求参数（info：1 对手监控，2 关注企业）
 */
public class RequestFocusCompanyBean {
    private String openid;
    private String token;
    private String keywords;
    /**
     * info is a String, so its values are set as "1" or "2".
     */
    private String info;
    private int page;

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

    public String getKeywords() {
        return keywords;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
