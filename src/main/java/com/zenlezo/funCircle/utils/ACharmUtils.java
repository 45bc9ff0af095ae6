/*
 * Validates user input; the phone check shows its own toast on failure, so callers only branch on
 * the result.
 */
package com.zenlezo.funCircle.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 输入校验
 */
public class ACharmUtils {

    /** 大陆手机号校验, 不通过时自行提示 */
    public static boolean isiphone(String phone, Context ctx) {
        if (phone == null || phone.length() == 0) {
            Toast.makeText(ctx, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // matches needs the whole string to fit: 11 digits, a leading 1, then 3–9.
        if (!phone.matches("1[3-9]\\d{9}")) {
            Toast.makeText(ctx, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isNotNull(String s) {
        return s != null && s.length() > 0;
    }
}
