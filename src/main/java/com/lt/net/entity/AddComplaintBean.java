/*
 * Feedback request parameters that carry the openid and token next to the content; all three
 * strings are set only by the constructor and are read back through getters.
 */
package com.lt.net.entity;

/**
 * 意见反馈请求参数
 */
public class AddComplaintBean {
    private String openid;
    private String token;
    private String content;

    public AddComplaintBean(String openid, String token, String content) {
        this.openid = openid;
        this.token = token;
        this.content = content;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public String getContent() {
        return content;
    }
}
