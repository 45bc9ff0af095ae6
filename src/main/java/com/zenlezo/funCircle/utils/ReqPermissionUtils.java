/*
 * Reports whether the app may post notifications; a missing NotificationManager counts as
 * disabled.
 */
package com.zenlezo.funCircle.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知权限检查
 */
public class ReqPermissionUtils {

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled();
    }
}
