/*
 * Builds a payment-password dialog from the pay_dialog layout. The Builder stores callbacks;
 * create inflates the layout into a PayDialog styled with R.style.Dialog, wires two payment-option
 * rows and the code input to those callbacks, and returns the dialog. Every callback receives the
 * dialog and BUTTON_POSITIVE, so a shared listener cannot tell the sources apart by the which
 * argument.
 */
package com.zenlezo.funCircle.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.zenlezo.funCircle.R;

/**
 * 输入支付密码
 */
public class PayDialog extends Dialog {

    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    public void show() {
        super.show();
    }

    public void dismiss() {
        super.dismiss();
    }

    public static class Builder {
        private Context context;
        private String show_text;
        private String title;
        private String yesString;
        private String escString;
        private View layout;
        private View contentView;
        private OnClickListener YesButtononClick;
        private OnClickListener NoButtononClick;
        private OnClickListener ConfirmButtononClick;
        /**
         * create sets this field, and the click callbacks and dismiss use it; it stays null until
         * create runs.
         */
        PayDialog dialog = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShow(String show) {
            this.show_text = show;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setYes(String yes) {
            this.yesString = yes;
            return this;
        }

        public Builder setEsc(String esc) {
            this.escString = esc;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * A row is wired only when its callback is non-null at the time create runs, so callbacks
         * must be set before create.
         */
        public Builder setYesButtononClick(OnClickListener yesButtononClick) {
            this.YesButtononClick = yesButtononClick;
            return this;
        }

        public Builder setNoButtononClick(OnClickListener NoButtononClick) {
            this.NoButtononClick = NoButtononClick;
            return this;
        }

        public Builder setConfirmButtononClick(OnClickListener ConfirmButtononClick) {
            this.ConfirmButtononClick = ConfirmButtononClick;
            return this;
        }

        public PayDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new PayDialog(context, R.style.Dialog);
            layout = inflater.inflate(R.layout.pay_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (YesButtononClick != null) {
                ((RelativeLayout) layout.findViewById(R.id.relat_butt_crad)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        YesButtononClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (NoButtononClick != null) {
                ((RelativeLayout) layout.findViewById(R.id.relat_butt_yue)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NoButtononClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            VerificationCodeInput ed_text = (VerificationCodeInput) layout.findViewById(R.id.verificationCodeInput);
            ed_text.setOnCompleteListener(new VerificationCodeInput.Listener() {
                @Override
                public void onComplete(String content) {
                    Logger.d("TAG", "完成输入");
                    if (ConfirmButtononClick != null) {
                        ConfirmButtononClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Valid only after create; before that, dialog is null and this call throws a
         * NullPointerException.
         */
        public void dismiss() {
            dialog.dismiss();
        }
    }
}
