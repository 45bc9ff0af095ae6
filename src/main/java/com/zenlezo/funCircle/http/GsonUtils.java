/*
 * Wraps Gson parsing and serialization for the http layer. fromJsonn and fromJson behave alike and
 * differ only in the logger: on a parse failure they retry the same text as MBeans.NoData and, if
 * that also fails, return an empty NoData. fromJSONObject falls back to ApiResponseBean.BaseBean
 * and then to null. decodeJSON, changeGsonToBean and the two list helpers let Gson exceptions
 * reach the caller.
 */
package com.zenlezo.funCircle.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.base.ApiResponseBean;
import com.zenlezo.funCircle.utils.Logger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GsonUtils {

    public static <T> T fromJsonn(String json, Class<T> clazz) {
        T t;

        try {
            t = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            Log.e(GsonUtils.class.getCanonicalName(), "fromJson 解析错误! json = " + json);
            try {
                // The cast is unchecked, so a NoData comes back as whatever T the caller asked
                // for; it fits callers such as BeanUtil that request MBeans.BaseBean, since NoData
                // extends it.
                t = (T) new Gson().fromJson(json, MBeans.NoData.class);
            } catch (Exception ee) {
                Log.e(GsonUtils.class.getCanonicalName(), "fromJson 解析错误! json = " + json);
                t = (T) new MBeans.NoData();
            }
        }
        return t;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T t;

        try {
            t = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            Logger.e(GsonUtils.class.getCanonicalName(), "fromJson 解析错误! json = " + json);
            try {
                t = (T) new Gson().fromJson(json, MBeans.NoData.class);
            } catch (Exception ee) {
                Logger.e(GsonUtils.class.getCanonicalName(), "fromJson 解析错误! json = " + json);
                t = (T) new MBeans.NoData();
            }
        }
        return t;
    }

    public static <T> T fromJSONObject(JSONObject json, Class<T> clazz) {
        T t;
        try {
            t = new Gson().fromJson(json.toString(), clazz);
        } catch (Exception e) {
            Logger.e(GsonUtils.class.getCanonicalName(), "fromJson 解析错误! json = " + json.toString());

            try {
                t = (T) new Gson().fromJson(json.toString(), ApiResponseBean.BaseBean.class);
            } catch (Exception ee) {
                Logger.e(GsonUtils.class.getCanonicalName(), "fromJson 二次解析错误! json = " + json.toString());
                // Callers must handle null here, unlike the two fromJson variants.
                t = null;
            }
        }
        return t;
    }

    public static String toJson(Object object) {
        // Settings on this shared Gson affect serialization only, since every parse method here
        // builds a plain new Gson per call.
        String str = MyApplication.getmGson().toJson(object);
        if (str == null)
            str = "NULL";
        return str;
    }

    public static <T> T decodeJSON(String jsonString, Class<T> cls) {
        return new Gson().fromJson(jsonString, cls);
    }

    public static <T> T changeGsonToBean(String result, Class<T> cls) {
        return new Gson().fromJson(result, cls);
    }

    public static <T> List<T> gsontoList(String jsonString, Class<T[]> cls) {
        Gson gson = new Gson();
        T[] model = gson.fromJson(jsonString, cls);
        // Arrays.asList gives a fixed-size list backed by the array: set works, but add or remove
        // throws UnsupportedOperationException.
        return Arrays.asList(model);
    }

    /**
     * 解析json数组数据，用于解析[{"":""},{"":""}]这种类型的json串，json数组
     */
    public static <T> List<T> parseJsonArrayWithGson(String jsonData, Class<T> type) {
        // The parameterized List type keeps the element class visible to Gson, so elements become
        // instances of type instead of generic maps.
        return new Gson().fromJson(jsonData, TypeToken.getParameterized(List.class, type).getType());
    }
}
