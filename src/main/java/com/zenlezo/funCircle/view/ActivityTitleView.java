/*
 * Builds a title bar in code: a back label pinned left and the android:text title centered in the
 * parent. The bar has no click behaviour of its own; callers attach one with setReturnListener and
 * may hide the label with setReturn.
 */
package com.zenlezo.funCircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlezo.funCircle.R;

/** Title bar: back button on the left, title (android:text) in the middle. */
public class ActivityTitleView extends RelativeLayout {
    private TextView tvReturn;
    private TextView tvTitle;

    public ActivityTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActivityTitleView);
        CharSequence title = ta.getText(R.styleable.ActivityTitleView_android_text);
        // The TypedArray is recycled right after its single read, as the framework expects.
        ta.recycle();
        // 12 dp in pixels for the current density, e.g. 24 px at density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        tvReturn = new TextView(context);
        tvReturn.setText("〈 返回");
        tvReturn.setGravity(Gravity.CENTER_VERTICAL);
        tvReturn.setPadding(pad, 0, pad, 0);
        LayoutParams lpReturn = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpReturn.addRule(ALIGN_PARENT_LEFT);
        addView(tvReturn, lpReturn);

        tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centered on the whole bar rather than beside the back label, so hiding the label with
        // GONE leaves the title where it is.
        lpTitle.addRule(CENTER_IN_PARENT);
        addView(tvTitle, lpTitle);
    }

    public void setReturnListener(View.OnClickListener l) {
        tvReturn.setOnClickListener(l);
    }

    public void setReturn(boolean show) {
        tvReturn.setVisibility(show ? VISIBLE : GONE);
    }
}
