// Stand-in for the TwinklingRefreshLayout library's TwinklingRefreshLayout: a frame around the content that shows
// its header while refreshing and calls the listener on startRefresh (pull gestures are not reproduced).
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private View headerView;
    private float headerHeight = 60;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(ProgressLayout header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(headerHeight), Gravity.TOP));
    }

    // Pull-gesture and load-more tuning: this stand-in has no pull gesture, so these have nothing to set.
    public void setFloatRefresh(boolean floatRefresh) {
    }

    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setHeaderHeight(float height) {
        headerHeight = height;
        if (headerView != null) {
            headerView.getLayoutParams().height = dp(height);
            headerView.requestLayout();
        }
    }

    public void setMaxHeadHeight(float height) {
    }

    public void setOverScrollHeight(float height) {
    }

    public void setEnableLoadmore(boolean enable) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    // Starts on the next main-loop turn, so a listener set right after this call (as the callers do) is used.
    public void startRefresh() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                    headerView.bringToFront();
                }
                if (listener != null) listener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
    }

    public void finishRefreshing() {
        if (headerView != null) headerView.setVisibility(GONE);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
