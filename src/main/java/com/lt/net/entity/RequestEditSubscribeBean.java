/*
 * Carries a subscription edit: the subscription id plus the same openid, token, keywords, type,
 * city, area, send and send_time fields as the add request. Every field is a String with a getter
 * and setter, so a field never set stays null in the object.
 */
package com.lt.net.entity;

/**
 * 修改订阅请求参数
 */
public class RequestEditSubscribeBean {
    /**
     * id is the only field beyond those of RequestAddSubscribeBean; it names the subscription
     * being edited.
     */
    private String id;
    private String openid;
    private String token;
    private String keywords;
    private String type;
    private String city;
    private String area;
    /**
     * send is text here, while ReceiveSubscribeBean reads it as an int.
     */
    private String send;
    private String send_time;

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

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
