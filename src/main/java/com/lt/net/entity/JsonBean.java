/*
 * Stores one string key and one string value, both fixed at construction with no setters.
 */
package com.lt.net.entity;

/**
 * HttpUtils 请求参数的键值对
 */
public class JsonBean {
    private String key;
    private String value;

    public JsonBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
