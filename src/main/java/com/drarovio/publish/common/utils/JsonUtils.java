/*
 * Helpers for JSON text. Validity checks and single-field reads use org.json, while object mapping
 * and serialization go through fastjson. The field readers catch parse errors and return a fixed
 * fallback instead of throwing. getFromAssets reads an asset file into a UTF-8 string.
 */
package com.drarovio.publish.common.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析工具类
 */
public class JsonUtils {

    /**
     * 判断字符串是否为 JSONObject
     *
     * @param value
     * @return
     */
    public static boolean IsJSONObject(String value) {
        // Any exception during parsing, not only JSONException, yields false.
        boolean ret = false;
        try {
            new JSONObject(value);
            ret = true;
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 判断字符串是否为 JSONArray
     *
     * @param value
     * @return
     */
    public static boolean IsJSONArray(String value) {
        boolean ret = false;
        try {
            new JSONArray(value);
            ret = true;
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    public static String toString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 获取指定名称的JSONObject内容
     *
     * @param value
     * @param key
     * @return
     */
    public static String getJSONObject(String value, String key) {
        try {
            JSONObject obj = new JSONObject(value).optJSONObject(key);
            // optJSONObject gives null for a missing or non-object key; toString then throws, and
            // the catch turns that into a null return.
            return obj.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(String value, String key) {
        try {
            // A missing key gives "" from optString, the same value returned when the text is not
            // valid JSON.
            return new JSONObject(value).optString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getInt(String value, String key) {
        try {
            // A missing or non-numeric key yields 0 from optInt, while -1 means the text itself
            // failed to parse.
            return new JSONObject(value).optInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean getBoolean(String value, String key) {
        try {
            // A missing key and unparseable text both give false.
            return new JSONObject(value).optBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getFromAssets(Context context, String fileName) {
        String result = "";
        try (InputStream is = context.getResources().getAssets().open(fileName)) {
            // The whole asset goes into a buffer sized by available(), filled by a single read
            // call; on any failure the empty string is returned.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
