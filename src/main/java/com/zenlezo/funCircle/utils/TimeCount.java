/*
 * Countdown for a code button: each tick disables it and shows the whole seconds left, and the
 * finish re-enables it with finishText; callers must call start.
 */
package com.zenlezo.funCircle.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时按钮
 */
public class TimeCount extends CountDownTimer {

    private final TextView btn;
    private final String finishText;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn, String finishText) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        // Integer division drops the fraction: 59800 ms shows 59秒.
        btn.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setText(finishText);
    }
}
