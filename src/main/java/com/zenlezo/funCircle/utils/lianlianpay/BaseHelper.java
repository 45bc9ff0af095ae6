/*
 * Parses a pay result string to JSON; any exception from parsing yields an empty object instead.
 */
package com.zenlezo.funCircle.utils.lianlianpay;

import org.json.JSONObject;

/**
 * 连连支付结果解析
 */
public class BaseHelper {

    /** 解析失败时返回空JSONObject, 从不返回null */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
