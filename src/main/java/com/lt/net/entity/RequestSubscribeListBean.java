/*
 * Holds the openid, token and page values a caller sets before asking for the subscription list;
 * every field is a String and stays null until its setter runs.
 */
package com.lt.net.entity;

/**
 * 订阅列表请求参数
 */
public class RequestSubscribeListBean {
    private String openid;
    private String token;
    private String page;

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
