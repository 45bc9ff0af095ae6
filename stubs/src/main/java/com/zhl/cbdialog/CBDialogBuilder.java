// Stand-in for the CBDialog library's CBDialogBuilder: builds a plain android.app.Dialog with title, message,
// confirm and cancel buttons; a button click reports 0 (confirm) or 1 (cancel) to the listener.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The constructor ignores its style argument. create() reads the texts and flags when it runs, so
 * those settings only affect dialogs created after them. The click listener and dismissOnClick are
 * read at click time, so changing them also changes dialogs that were already created. Buttons
 * share the row width equally. The confirm button always comes first, and the cancel button can be
 * left out.
 */
public class CBDialogBuilder {
    public static final int DIALOG_STYLE_NORMAL = 0;
    public static final int DIALOG_ANIM_SLID_BOTTOM = 1;

    public interface onDialogbtnClickListener {
        void onDialogbtnClick(Context context, Dialog dialog, int whichBtn);
    }

    private final Context context;
    private boolean touchOutSideCancelable = true, cancelable = true, showCancelButton = true, dismissOnClick;
    private String title, message, confirmText = "确定", cancelText = "取消";
    private onDialogbtnClickListener listener;

    public CBDialogBuilder(Context context, int style) {
        this.context = context;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        touchOutSideCancelable = cancelable;
        return this;
    }

    public CBDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    // The plain dialog has no icon.
    public CBDialogBuilder showIcon(boolean show) {
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        showCancelButton = show;
        return this;
    }

    public CBDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CBDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CBDialogBuilder setConfirmButtonText(String text) {
        confirmText = text;
        return this;
    }

    public CBDialogBuilder setCancelButtonText(String text) {
        cancelText = text;
        return this;
    }

    // Animation and placement of the library's dialog: the plain dialog stays centred, without animation.
    public CBDialogBuilder setDialogAnimation(int animation) {
        return this;
    }

    public CBDialogBuilder setDialoglocation(int location) {
        return this;
    }

    public CBDialogBuilder setButtonClickListener(boolean dismissOnClick, onDialogbtnClickListener listener) {
        this.dismissOnClick = dismissOnClick;
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        box.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, pad, 0, pad);
        box.addView(messageView);
        LinearLayout row = new LinearLayout(context);
        row.addView(button(dialog, confirmText, 0), new LinearLayout.LayoutParams(0, -2, 1));
        if (showCancelButton) row.addView(button(dialog, cancelText, 1), new LinearLayout.LayoutParams(0, -2, 1));
        box.addView(row);
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutSideCancelable);
        return dialog;
    }

    private Button button(final Dialog dialog, String text, final int which) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dismissOnClick) dialog.dismiss();
                if (listener != null) listener.onDialogbtnClick(context, dialog, which);
            }
        });
        return button;
    }
}
