/*
 * Lets one model accept data either as an object or as a bare array: it reads data as a
 * JsonElement tree, rewraps an array under itemList, then passes the tree to Gson's ordinary
 * adapter for the field type.
 */
package com.lt.net.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 行政处罚、商标、裁判文书列表的 data 字段：
 * 企业详情（CompanyDetailsPresenter）按对象 {itemList, more} 读取，列表页（PunishPresenter 等）
 * 要求 data 是数组。服务端返回数组时，这里把它包成 {"itemList": 数组, "more": "0"} 再解析，
 * 两边都能拿到条目；data 是对象时照常解析。
 */
public class ItemListDataAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // This is Gson's normal adapter for the target type. @JsonAdapter sits on the field, not
        // on DataBean, so this lookup does not loop back into this factory.
        final TypeAdapter<T> delegate = gson.getAdapter(type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Writing is not reshaped, so serializing always produces the object form, even
                // when an array was read.
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement element = elementAdapter.read(in);
                // For example, data [{"site_url":"a"}] becomes
                // {"itemList":[{"site_url":"a"}],"more":"0"}, which gives one item. Properties the
                // target lacks, such as more in CompanyDelBean, are ignored.
                if (element.isJsonArray()) {
                    JsonObject object = new JsonObject();
                    object.add("itemList", element);
                    object.addProperty("more", "0");
                    element = object;
                } else if (!element.isJsonObject()) {
                    return null;
                }
                return delegate.fromJsonTree(element);
            }
        };
    }
}
