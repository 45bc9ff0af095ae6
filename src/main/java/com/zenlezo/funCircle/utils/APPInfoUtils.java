/*
 * Reads this app's version code and name from the package manager, returning 0 or an empty string
 * when the lookup fails.
 */
package com.zenlezo.funCircle.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenlezo.funCircle.MyApplication;

/**
 * 应用版本信息
 */
public class APPInfoUtils {

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        MyApplication app = MyApplication.getApplication();
        try {
            // Flags 0 fetch only basic package data, which already carries both version fields;
            // each call repeats the lookup.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("APPInfoUtils", "获取版本信息失败");
            return null;
        }
    }
}
