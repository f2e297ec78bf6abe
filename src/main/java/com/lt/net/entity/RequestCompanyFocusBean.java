/*
 * Carries openid, token, a company id and info as Strings. No field names an action, so the same
 * field layout serves every call the header lists.
 */
package com.lt.net.entity;

/**
 * 企业关注、取消关注、关注状态请求参数（info：1 对手监控，2 关注企业）
 */
public class RequestCompanyFocusBean {
    private String openid;
    private String token;
    private String id;
    /**
     * info is a String, so the values 1 and 2 are set as "1" and "2".
     */
    private String info;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
