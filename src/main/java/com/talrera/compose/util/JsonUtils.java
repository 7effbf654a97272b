/*
 * Wraps a single shared Gson built with NullAdapterFactory. Parsing failures are swallowed: the
 * stack trace is printed, and the caller gets false or null instead of an exception.
 */
package com.talrera.compose.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class JsonUtils {

    private static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new NullAdapterFactory())
            .create();

    /**
     * @return 是否为一个合适的数组 ...就是可以转为List
     */
    public static boolean isValidArray(String jsonStr) {
        try {
            // Any JSON array parses to a List; an empty string or the literal null makes Gson
            // return null, so the method reports false.
            List list = gson.fromJson(jsonStr, List.class);
            return list != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * json String 转 entity
     */
    public static <T> T parseObject(String jsonStr, Class<T> classOfT) {
        T result = null;
        try {
            // result stays null when parsing throws, so callers cannot tell bad JSON from a JSON
            // null.
            result = gson.fromJson(jsonStr, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * entity 转 json string
     */
    public static String toJson(Object object) {
        // A null input returns Java null rather than the JSON text null.
        if (object == null) {
            return null;
        }
        return gson.toJson(object);
    }
}
