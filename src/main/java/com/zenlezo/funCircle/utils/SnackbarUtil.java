/*
 * Shows text as a short Toast from the view's context; type is ignored.
 */
package com.zenlezo.funCircle.utils;

import android.view.View;
import android.widget.Toast;

/**
 * 提示条 (无design库, 以Toast显示)
 */
public class SnackbarUtil {

    public static void show(View view, String text, int type) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
