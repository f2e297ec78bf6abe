/*
 * Carries openid, token and procure_id as Strings; procure_id shares its name with the id field of
 * ReceiveFocusTenderListBean items.
 */
package com.lt.net.entity;

/**
 * 项目关注、取消关注、关注状态请求参数
 */
public class RequestFocusBean {
    private String openid;
    private String token;
    private String procure_id;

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

    public String getProcure_id() {
        return procure_id;
    }

    public void setProcure_id(String procure_id) {
        this.procure_id = procure_id;
    }
}
