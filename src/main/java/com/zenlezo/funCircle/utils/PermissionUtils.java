/*
 * Declares a callback carrying a permission request's code, permissions, results and
 * notPermission.
 */
package com.zenlezo.funCircle.utils;

/**
 * 权限工具 (回调接口)
 */
public class PermissionUtils {

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode, String[] permissions, int[] grantResults, String[] notPermission);
    }
}
