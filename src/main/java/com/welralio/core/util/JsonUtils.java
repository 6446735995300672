/*
 * Converts between JSON text and objects with one shared Gson that leaves characters such as < and
 * = unescaped. The casts to T are unchecked, so a mismatched target type fails at the caller's
 * assignment.
 */
package com.welralio.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * 封装Json字符串与POJO对象之间的相互转化
 */
@SuppressWarnings("all")
public class JsonUtils {

    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T fromJson(String json, Class<?> t) throws Exception {
        return (T) gson.fromJson(json, t);
    }

    public static <T> T fromJsonType(String json, Type type) throws Exception {
        return (T) gson.fromJson(json, type);
    }

    public static String toJson2(final Object rsp) throws Exception {
        return gson.toJson(rsp);
    }

    /**
     * json格式化工具
     *
     * @param json
     */
    public static String prettyPrint(String json) {
        // Parses any JSON text into a tree and prints it indented with a separate Gson; malformed
        // input throws Gson's syntax exception.
        JsonParser parser = new JsonParser();
        JsonElement je = parser.parse(json);
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String prettyJsonString = gson.toJson(je);
        return prettyJsonString;
    }
}
