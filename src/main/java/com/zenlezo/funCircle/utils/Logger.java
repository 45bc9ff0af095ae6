/*
 * Thin wrapper over android.util.Log: a null tag becomes funCircle and a null message is logged as
 * the text null.
 */
package com.zenlezo.funCircle.utils;

import android.util.Log;

/**
 * 日志工具 (null tag/msg safe)
 */
public final class Logger {

    private static final String DEFAULT_TAG = "funCircle";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
