/*
 * Collects the award-list query: identity (openid, token), filters for city, amount, time and
 * type, a key and a phone, the sort order and the page. All ten fields are Strings with plain
 * getters and setters, so callers turn page numbers and filter values into text before setting
 * them.
 */
package com.lt.net.entity;

/**
 * 中标列表请求参数
 */
public class RequestBidItemListBean {
    private String openid;
    private String token;
    private String city;
    private String amount;
    private String time;
    private String phone;
    /**
     * key and phone are kept as text, and nothing here checks their format.
     */
    private String key;
    private String type;
    private String order;
    /**
     * page is a String here, whereas RequestFocusCompanyBean holds page as an int.
     */
    private String page;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
