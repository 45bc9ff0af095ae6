// Stand-in for the SuperSlidingPaneLayout library's SuperSlidingPaneLayout: the support SlidingPaneLayout (closePane()).
package com.king.view.superslidingpanelayout;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;

public class SuperSlidingPaneLayout extends SlidingPaneLayout {
    public SuperSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
