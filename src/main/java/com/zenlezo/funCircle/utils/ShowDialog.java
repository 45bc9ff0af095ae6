/*
 * Builds a confirm dialog from the show_dialog layout. The Builder collects the message, button
 * labels and DialogInterface listeners; create then inflates the view, wires the two buttons and
 * returns a dialog styled with R.style.Dialog, which the caller shows.
 */
package com.zenlezo.funCircle.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlezo.funCircle.R;

/**
 * 确认对话框 (提示文字 + 确定/取消)
 */
public class ShowDialog extends Dialog {

    public ShowDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String show_text;
        private String yesString;
        private String escString;
        private OnClickListener YesButtononClick;
        private OnClickListener NoButtononClick;
        /**
         * Set by create and read by both click handlers and by dismiss at the moment they run, so
         * they act on the dialog from the latest create call.
         */
        ShowDialog dialog = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShow(String show) {
            this.show_text = show;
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

        public Builder setYesButtononClick(OnClickListener yesButtononClick) {
            this.YesButtononClick = yesButtononClick;
            return this;
        }

        public Builder setNoButtononClick(OnClickListener NoButtononClick) {
            this.NoButtononClick = NoButtononClick;
            return this;
        }

        public ShowDialog create() {
            dialog = new ShowDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.show_dialog, null);
            ((TextView) layout.findViewById(R.id.show_dialog_text)).setText(show_text);
            TextView yes = (TextView) layout.findViewById(R.id.show_dialog_yes);
            TextView esc = (TextView) layout.findViewById(R.id.show_dialog_esc);
            if (yesString != null) yes.setText(yesString);
            if (escString != null) esc.setText(escString);
            // With a listener set, clicking does not dismiss; the listener must do it, and it
            // receives BUTTON_POSITIVE as which.
            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (YesButtononClick != null) {
                        YesButtononClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Mirrors the yes button, passing BUTTON_NEGATIVE.
            esc.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (NoButtononClick != null) {
                        NoButtononClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The content asks for full width and its own height.
            dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Valid only after create; before it, dialog is null.
         */
        public void dismiss() {
            dialog.dismiss();
        }
    }
}
