/*
 * Carries the order id with openid and token for the cancel request; all three are strings fixed
 * by the constructor, with no setters.
 */
package com.lt.net.entity;

/**
 * 取消订单请求参数
 */
public class DelOrderBean {
    private String id;
    private String openid;
    private String token;

    public DelOrderBean(String id, String openid, String token) {
        this.id = id;
        this.openid = openid;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }
}
