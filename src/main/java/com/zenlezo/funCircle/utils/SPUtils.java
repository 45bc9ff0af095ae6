/*
 * Hands out the private funCircle_ck SharedPreferences through the application context; the
 * singleton holds no state, so each call fetches the preferences by name.
 */
package com.zenlezo.funCircle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlezo.funCircle.MyApplication;

/**
 * SharedPreferences 单例 (用户ID/账号)
 */
public class SPUtils {

    private static final String SP_NAME = "funCircle_ck";
    private static SPUtils instance;

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public SharedPreferences getDefaultCKSP() {
        return MyApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getDefaultCKEditor() {
        // Each call returns a new Editor, so edits must be applied or committed on the same one.
        return getDefaultCKSP().edit();
    }
}
