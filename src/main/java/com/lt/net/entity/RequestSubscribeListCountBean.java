/*
 * Carries only openid and token for the new-subscription count request; both are Strings and stay
 * null until set.
 */
package com.lt.net.entity;

/**
 * 订阅新增条数请求参数
 */
public class RequestSubscribeListCountBean {
    private String openid;
    private String token;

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
}
