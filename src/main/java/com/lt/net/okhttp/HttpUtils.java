/*
 * Sends form POSTs to a base address read from a system property. The async path uses the
 * OkHttpClient of the passed MyOkHttp and posts results to the main thread. The sync form and
 * multipart paths share one lazily built client through execute. A shared Gson turns response text
 * into entity objects.
 */
package com.lt.net.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.lt.net.entity.JsonBean;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求工具：服务器地址、同步/异步 POST、文件上传、json 解析
 */
public class HttpUtils {

    /**
     * LAZILY_PARSED_NUMBER keeps numbers in Object or Map fields as lazily parsed values instead
     * of Double, so 12 reads back as 12, not 12.0.
     */
    private static final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .create();

    private static OkHttpClient okHttpClient;

    /**
     * 服务器地址（系统属性 lt.server，末尾不带 /）
     */
    public static String getBaseUrl() {
        // Callers' paths are appended directly, so they should start with a slash: "/user/info"
        // gives the base plus "/user/info".
        return System.getProperty("lt.server", "http://api.example:9501");
    }

    /**
     * synchronized stops two first callers from building two clients. Timeouts are 15 s to connect
     * and 30 s to read or write.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * 请求结果回调（在主线程）
     */
    public interface HttpResult {
        void onSuccess(int statusCode, String response);

        void onFailure(int statusCode, String error_msg);
    }

    /**
     * 异步 POST，结果在主线程回调
     */
    public static void getBaseDataReturn(Context context, MyOkHttp myOkHttp, String url, List<JsonBean> params, HttpResult httpResult) {
        FormBody.Builder builder = new FormBody.Builder();
        for (JsonBean jsonBean : params) {
            // Entries with a null key or value are dropped, not sent.
            if (jsonBean.getKey() != null && jsonBean.getValue() != null) {
                builder.add(jsonBean.getKey(), jsonBean.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(getBaseUrl() + url)
                .post(builder.build())
                .tag(context)
                .build();
        // Every outcome is posted to this main-looper handler, so httpResult runs on the main
        // thread whatever thread called this.
        Handler handler = new Handler(Looper.getMainLooper());
        myOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures report status 0, since there is no HTTP code.
                handler.post(() -> httpResult.onFailure(0, "网络连接失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String body = null;
                // Try-with-resources closes the body even if reading fails; a read error is
                // reported with the real HTTP code.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        body = responseBody.string();
                    }
                } catch (IOException e) {
                    handler.post(() -> httpResult.onFailure(code, "网络连接失败，请检查网络"));
                    return;
                }
                String result = body;
                // Codes 200 to 299 pass the body, which may be null. Other codes drop it, so 404
                // gives "服务器异常(404)".
                if (response.isSuccessful()) {
                    handler.post(() -> httpResult.onSuccess(code, result));
                } else {
                    handler.post(() -> httpResult.onFailure(code, "服务器异常(" + code + ")"));
                }
            }
        });
    }

    /**
     * 同步 POST 表单，返回响应内容（在子线程调用）
     */
    public static String getBaseDataReturn(String url, BasePost basePost) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        // Fields go out in the order they were put; null keys or values are skipped.
        for (Map.Entry<String, String> entry : basePost.getParams().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return execute(url, builder.build());
    }

    /**
     * 同步上传文件（multipart），返回响应内容（在子线程调用）
     */
    public static String getUploadFiles(String url, BasePost basePost, List<FileParam> files) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : basePost.getParams().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Each file becomes an application/octet-stream part after all text fields.
        for (FileParam fileParam : files) {
            builder.addFormDataPart(fileParam.getName(), fileParam.getFileName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), fileParam.getFile()));
        }
        return execute(url, builder.build());
    }

    /**
     * Blocks the calling thread, so it must run off the main thread. It returns the body for any
     * status, or null if there is none.
     */
    private static String execute(String url, RequestBody requestBody) throws IOException {
        Request request = new Request.Builder()
                .url(getBaseUrl() + url)
                .post(requestBody)
                .build();
        try (Response response = getOkHttpClient().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody == null ? null : responseBody.string();
        }
    }

    /**
     * json 转实体类，失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Parse errors are printed and turned into null; a null json also gives null.
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
