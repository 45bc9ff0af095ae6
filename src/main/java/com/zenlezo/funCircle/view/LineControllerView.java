/*
 * One settings row laid out horizontally: icon, the android:text name, a content label and an
 * arrow. The name is fixed at inflation, while setImg and setContent change the icon and content
 * afterwards.
 */
package com.zenlezo.funCircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlezo.funCircle.R;

/** Settings row: icon, name (android:text), content text and an arrow. */
public class LineControllerView extends LinearLayout {
    private ImageView ivImg;
    private TextView tvContent;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
        CharSequence name = ta.getText(R.styleable.LineControllerView_android_text);
        ta.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // pad is 12 dp in pixels and also sizes the icon at 24 dp square.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);

        ivImg = new ImageView(context);
        addView(ivImg, new LayoutParams(pad * 2, pad * 2));
        TextView tvName = new TextView(context);
        tvName.setText(name);
        tvName.setPadding(pad, 0, pad, 0);
        // Zero width with weight 1 gives the name all leftover space, pushing the content and
        // arrow to the right end.
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvContent = new TextView(context);
        // Content wraps its text, so a long value takes room from the name.
        addView(tvContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView tvArrow = new TextView(context);
        tvArrow.setText(" 〉");
        addView(tvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImg(int resId) {
        ivImg.setImageResource(resId);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
