/*
 * Carries openid and token, set only by the constructor; CheckMemVipBean has the identical shape.
 */
package com.lt.net.entity;

/**
 * 会员信息请求参数
 */
public class MineInfoBean {
    private String openid;
    private String token;

    public MineInfoBean(String openid, String token) {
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
