/*
 * Cannot be changed after construction: the constructor takes mobile, password and verification
 * code in that order, and only getters follow.
 */
package com.lt.net.entity;

/**
 * 注册、找回密码请求参数
 */
public class RegisterBean {
    private String mobile;
    private String password;
    private String verifyCode;

    /**
     * Argument order matters: all three parameters are Strings, so swapping them compiles without
     * error.
     */
    public RegisterBean(String mobile, String password, String verifyCode) {
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
