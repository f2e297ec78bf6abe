/*
 * Gson adapter that maps null to an empty string on both read and write, so bound String fields
 * never hold null.
 */
package com.lt.net.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson 的 String 转换：null 读写成 ""
 */
public class StringConverter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // nextNull consumes the null token; without it the reader would stay on that token.
            in.nextNull();
            return "";
        }
        return in.nextString();
    }

}
