/*
 * Collects form parameters in insertion order; HttpUtils reads this live map and skips null keys
 * or values.
 */
package com.lt.net.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单参数
 */
public class BasePost {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

}
