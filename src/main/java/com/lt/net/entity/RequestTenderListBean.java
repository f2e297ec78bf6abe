/*
 * Mutable holder for the tender list request: a caller sets login values, filters and paging
 * through setters, and the request code reads them back through getters. Every field is a String,
 * so numeric values such as the page travel as text, and a field that is never set stays null.
 */
package com.lt.net.entity;

/**
 * 招标列表请求参数
 */
public class RequestTenderListBean {
    private String openid;
    private String token;
    /**
     * city and area are separate filters with their own setters, so one can be set without the
     * other.
     */
    private String city;
    private String amount;
    private String time;
    private String phone;
    private String key;
    private String type;
    private String order;
    private String area;
    private String page;
    /**
     * The underscored field names carry into the accessor names, for example getQuery_time and
     * setSubscribe_id, rather than camel case.
     */
    private String query_time;
    private String subscribe_id;
    private String focus_company_id;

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getQuery_time() {
        return query_time;
    }

    public void setQuery_time(String query_time) {
        this.query_time = query_time;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getFocus_company_id() {
        return focus_company_id;
    }
}
