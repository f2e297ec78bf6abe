/*
 * Four string parameters set only by the constructor. One shape serves both calls, so whether id
 * names a plan or an order depends on which request sends it.
 */
package com.lt.net.entity;

/**
 * 提交订单、重新支付的请求参数（id 为套餐 id 或订单 id）
 */
public class BuyMemberBean {
    private String id;
    private String pay_type;
    private String openid;
    private String token;

    public BuyMemberBean(String id, String pay_type, String openid, String token) {
        this.id = id;
        this.pay_type = pay_type;
        this.openid = openid;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }
}
