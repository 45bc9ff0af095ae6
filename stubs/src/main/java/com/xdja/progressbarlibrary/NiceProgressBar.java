// Stand-in for the NiceProgressBar library's NiceProgressBar: a layout-only view (nothing on it is called).
package com.xdja.progressbarlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NiceProgressBar extends View {
    public NiceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
