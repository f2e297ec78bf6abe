/*
 * Holds two string request parameters that only the constructor sets; there are no setters, so a
 * new login attempt needs a new instance.
 */
package com.lt.net.entity;

/**
 * 账号密码登录、验证码登录的请求参数（验证码登录时 password 放的是验证码）
 */
public class AccountLoginBean {
    private String mobile;
    private String password;

    public AccountLoginBean(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }
}
