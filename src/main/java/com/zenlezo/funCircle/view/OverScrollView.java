package com.zenlezo.funCircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView used by the bank card screen. */
public class OverScrollView extends ScrollView {
    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
