/*
 * Names one subscription by id, together with openid and token. The same three Strings serve both
 * viewing and deleting, so nothing here tells the two apart.
 */
package com.lt.net.entity;

/**
 * 查看、删除订阅请求参数
 */
public class RequestDelSubscribeBean {
    private String id;
    private String openid;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
