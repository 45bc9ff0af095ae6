/*
 * Returns the device model and brand straight from Build.
 */
package com.zenlezo.funCircle.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
