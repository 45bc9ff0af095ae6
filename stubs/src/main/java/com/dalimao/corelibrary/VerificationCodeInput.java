// Stand-in for the VerificationCodeInput library's VerificationCodeInput: one numeric field of N digits
// (default 6, XML attribute app:box) that reports the code once all digits are typed.
package com.dalimao.corelibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInput extends LinearLayout {

    public interface Listener {
        void onComplete(String content);
    }

    private Listener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the box count is read from the XML attributes; the library's other attributes, such
        // as per-box size, padding, backgrounds and inputType, are ignored here, and input is
        // always digits.
        final int box = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "box", 6);
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(box)});
        input.setGravity(Gravity.CENTER);
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() == box && listener != null) listener.onComplete(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }
}
