/*
 * Holds the followed-project list query: openid, token, type and page, all Strings with getters
 * and setters. A page number is therefore passed as text, for example "1", and unset fields stay
 * null.
 */
package com.lt.net.entity;

/**
 * 关注项目列表请求参数
 */
public class RequestFocusTenderListBean {
    private String openid;
    private String token;
    private String type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
