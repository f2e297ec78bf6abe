/*
 * Wraps one shared Gson instance for object and JSON conversion, and reads asset text files.
 * Numbers inside untyped Object or Map fields are kept as lazily parsed numbers rather than
 * doubles.
 */
package com.lt.net.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Gson 工具（数字按原样保留，避免 1 变成 1.0）
 */
public class GsonUtils {

    /**
     * Gson is thread-safe, so this single static instance serves all callers.
     */
    private static final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .create();

    /**
     * 对象转成另一个实体类（先转 json 再解析）
     */
    public static <T> T modelToB(Object object, Class<T> cls) {
        // Round-trips through JSON, so only fields whose JSON names match in both classes carry
        // over.
        return gson.fromJson(gson.toJson(object), cls);
    }

    /**
     * 对象转 json
     */
    public static String moduleToJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 转实体类
     */
    public static <T> T jsonToModule(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 读取 assets 下的 json 文件
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the result is the whole file joined onto one
                // line; on an IOException, whatever was read before the failure is returned.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
