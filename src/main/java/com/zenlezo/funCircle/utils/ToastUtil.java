/*
 * Shows short toasts with the application context from any thread, posting to the main looper when
 * called from another thread.
 */
package com.zenlezo.funCircle.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenlezo.funCircle.MyApplication;

/**
 * Toast工具, 可在任意线程调用
 */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void ShowToast(final String msg) {
        // On the main thread the toast shows at once; other threads queue it on mainHandler, so it
        // appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void ShowMainToast(String msg) {
        ShowToast(msg);
    }
}
