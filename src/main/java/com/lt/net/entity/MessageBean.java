/*
 * Unlike the other response models, its three top-level fields all have setters, and data is typed
 * only as Object.
 */
package com.lt.net.entity;

/**
 * 所有接口返回的外层：error 为 0 表示成功，message 为提示，data 为内容
 */
public class MessageBean {
    private int error;
    private String message;
    /**
     * Holds whatever generic value the parser produces, so cast it or re-parse it into a typed
     * bean before use.
     */
    private Object data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Returns message alone, so printing this object shows only that text, or null.
     */
    @Override
    public String toString() {
        return message;
    }
}
