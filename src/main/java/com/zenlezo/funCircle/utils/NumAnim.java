/*
 * Counts a TextView up from 0 to num over duration milliseconds, rewriting the text with two
 * decimals on each animator frame.
 */
package com.zenlezo.funCircle.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字递增动画 (两位小数)
 */
public class NumAnim {

    public static void startAnim(final TextView textView, float num, long duration) {
        final DecimalFormat df = new DecimalFormat("0.00");
        ValueAnimator animator = ValueAnimator.ofFloat(0f, num);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue is a Float; the 0.00 pattern rounds it, so num 12.5 ends
                // showing 12.50.
                textView.setText(df.format(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
