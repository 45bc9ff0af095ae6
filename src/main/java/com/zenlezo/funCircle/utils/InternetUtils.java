/*
 * Reads the active network from the application's ConnectivityManager. Both checks return false
 * when the service or the active network is missing.
 */
package com.zenlezo.funCircle.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlezo.funCircle.MyApplication;

/**
 * 联网工具类
 */

public class InternetUtils {

    /**
     * 判断网络是否可用
     *
     * @return true代表可以用 false代表不可用
     */
    public static boolean isNetWorkAvailable() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Requires both isConnected and the CONNECTED state, so a network that is still
            // connecting counts as unavailable.
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断当前是否使用移动网络
     *
     * @return true表示是 false表示不是
     */
    public static boolean isMobile() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Only the network type is checked, so a mobile network that is not yet connected
            // still returns true.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                result = true;
            }
        }
        return result;
    }
}
