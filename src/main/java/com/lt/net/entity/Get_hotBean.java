/*
 * data is one plain string, null if the response omits it.
 */
package com.lt.net.entity;

/**
 * 热门搜索词返回，data 为逗号分隔的关键词
 */
public class Get_hotBean {
    private String data;

    public String getData() {
        return data;
    }
}
