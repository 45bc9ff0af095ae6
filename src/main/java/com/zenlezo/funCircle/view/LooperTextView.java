/*
 * Cycles a list of strings through one single-line TextView, sliding each new one up from below.
 * setTipList shows the first string and, when there are two or more, starts a handler chain that
 * advances every 3 seconds and wraps back to the start. Detaching the view from its window stops
 * the chain.
 */
package com.zenlezo.funCircle.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Vertical notice ticker: shows the tips one after another, switching every 3 seconds. */
public class LooperTextView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private TextView tvTip;
    private List<String> tipList = new ArrayList<String>();
    private int index;
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps at the end of the list: with 3 tips the index runs 0, 1, 2, 0.
            index = (index + 1) % tipList.size();
            showTip();
            // Reposts itself, so one post from setTipList keeps the ticker running until the
            // callback is removed.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTip = new TextView(context);
        tvTip.setSingleLine(true);
        tvTip.setGravity(Gravity.CENTER_VERTICAL);
        addView(tvTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTipList(List<String> list) {
        // Removes any pending step first, so a second call cannot leave two chains running at
        // twice the speed.
        handler.removeCallbacks(next);
        tipList = list;
        index = 0;
        // An empty list only clears the text, and nothing is scheduled, so the modulo in next
        // never sees a size of zero.
        if (tipList.isEmpty()) {
            tvTip.setText("");
            return;
        }
        showTip();
        // A single tip is shown once and never cycles.
        if (tipList.size() > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    private void showTip() {
        tvTip.setText(tipList.get(index));
        // Starts one full view height below and ends in place, animated over 500 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        tvTip.startAnimation(in);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the handler from posting steps after the view has left the window.
        handler.removeCallbacks(next);
    }
}
