/*
 * Four strings fixed by the constructor. page and status are strings too, so callers pass values
 * such as "1" and "0" rather than ints.
 */
package com.lt.net.entity;

/**
 * 订单列表请求参数（status：0 待支付，1 已支付）
 */
public class PurchaseHistoryBean {
    private String page;
    private String status;
    private String openid;
    private String token;

    /**
     * The argument order is page, status, openid, token. All four are Strings, so a swap still
     * compiles.
     */
    public PurchaseHistoryBean(String page, String status, String openid, String token) {
        this.page = page;
        this.status = status;
        this.openid = openid;
        this.token = token;
    }

    public String getPage() {
        return page;
    }

    public String getStatus() {
        return status;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }
}
