/*
 * Multi-line input with a live counter below it: the EditText fills the height and starts at five
 * lines, and a watcher rewrites the n/300 label after every change. getContentText returns the
 * current text.
 */
package com.zenlezo.funCircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlezo.funCircle.R;

/** Multi-line input (hint from android:hint) with a "n/300" character counter. */
public class LinesEditView extends LinearLayout {
    /**
     * Used only in the counter label.
     */
    private static final int MAX_COUNT = 300;
    private EditText etContent;
    private TextView tvCount;

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LinesEditView);
        CharSequence hint = ta.getText(R.styleable.LinesEditView_android_hint);
        ta.recycle();
        setOrientation(VERTICAL);

        etContent = new EditText(context);
        etContent.setHint(hint);
        etContent.setGravity(Gravity.TOP | Gravity.LEFT);
        etContent.setMinLines(5);
        // Zero height with weight 1 gives the editor all the space left after the counter.
        addView(etContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.RIGHT);
        tvCount.setText("0/" + MAX_COUNT);
        addView(tvCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        etContent.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; the other two callbacks are required by
            // TextWatcher.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts UTF-16 chars, so an emoji can add 2.
                tvCount.setText(s.length() + "/" + MAX_COUNT);
            }
        });
    }

    public String getContentText() {
        return etContent.getText().toString();
    }
}
