/*
 * Gives subclasses a Retrofit ApiService for the current base URL and turns parameter maps into
 * form bodies. Services are cached per URL under a lock, so a changed base URL gets a new instance
 * while the old ones stay cached. RxJava2CallAdapterFactory.create() is synchronous, so each
 * request runs on the subscribing thread unless the caller picks a scheduler.
 */
package com.lt.net.base;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.lt.net.okhttp.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Model 基类：提供 Retrofit 接口和请求体
 */
public class BaseModel {

    /**
     * 每个服务器地址一个 Retrofit 实例（地址在每次调用时读取）
     */
    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    /**
     * 获取接口服务
     */
    protected ApiService observable() {
        // Retrofit rejects a base URL without a trailing slash, hence the appended one, which also
        // serves as the cache key.
        String baseUrl = HttpUtils.getBaseUrl() + "/";
        synchronized (SERVICES) {
            ApiService apiService = SERVICES.get(baseUrl);
            if (apiService == null) {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(HttpUtils.getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                                .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                                .create()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                apiService = retrofit.create(ApiService.class);
                SERVICES.put(baseUrl, apiService);
            }
            return apiService;
        }
    }

    /**
     * 把参数 Map 转成表单请求体，值为 null 的参数不提交
     */
    protected RequestBody generateRequestBody(Map map) {
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                // Example: {page=1, kw=null} yields the form body page=1, and a null map yields an
                // empty form.
                if (key == null || value == null) {
                    continue;
                }
                builder.add(String.valueOf(key), String.valueOf(value));
            }
        }
        return builder.build();
    }

}
