/*
 * Holds the push switch reply, where data is a string flag.
 */
package com.lt.net.entity;

/**
 * 推送开关返回，data 为 "1" 或 "0"
 */
public class SwitchNotificationBean {
    private String data;

    public String getData() {
        return data;
    }
}
