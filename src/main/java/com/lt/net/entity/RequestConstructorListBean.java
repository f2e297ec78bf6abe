/*
 * Collects the personnel qualification query: free-text keywords, filters for specialty, category,
 * level, time and city, then openid, token and page. All fields are Strings that stay null until
 * set, so any filter left unset is null in the request object.
 */
package com.lt.net.entity;

/**
 * 人员资质列表请求参数
 */
public class RequestConstructorListBean {
    /**
     * keywords is free text, and this class neither trims nor checks it.
     */
    private String keywords;
    private String specialty;
    private String category;
    private String level;
    private String time;
    private String city;
    private String openid;
    private String token;
    /**
     * page is a String, so a numeric page counter must be converted first; for example
     * String.valueOf(2) gives "2".
     */
    private String page;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
