/*
 * Carries the openid and token pair, both set only by the constructor. MineInfoBean has the
 * identical shape.
 */
package com.lt.net.entity;

/**
 * 会员体验状态、领取七天会员的请求参数
 */
public class CheckMemVipBean {
    private String openid;
    private String token;

    public CheckMemVipBean(String openid, String token) {
        this.openid = openid;
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }
}
