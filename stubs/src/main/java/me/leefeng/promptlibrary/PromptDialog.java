// Stand-in for the PromptDialog library's PromptDialog: loading/tip/alert messages shown in a plain android.app.Dialog.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Only one dialog shows at a time: each show dismisses the current one and cancels a pending tip
 * timeout. Once the activity is destroyed, nothing is shown. Tips close after 1500 ms. Info, error
 * and warn look the same here, unlike the library, which gives each its own icon. An alert button
 * closes the dialog before calling its listener.
 */
public class PromptDialog {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        show(text, true, null, null);
    }

    public void showInfo(String text) {
        showTip(text);
    }

    public void showError(String text) {
        showTip(text);
    }

    public void showWarn(String text) {
        showTip(text);
    }

    public void showWarnAlert(String text, PromptButton cancel, PromptButton confirm) {
        show(text, false, cancel, confirm);
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Tips go away by themselves after a moment (showing something else cancels this).
    private void showTip(String text) {
        final Dialog tip = show(text, false, null, null);
        if (tip != null) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    tip.dismiss();
                }
            }, 1500);
        }
    }

    private Dialog show(String text, boolean loading, PromptButton cancel, PromptButton confirm) {
        if (activity.isDestroyed()) return null;
        dismiss();
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        if (loading) {
            box.addView(new ProgressBar(activity));
        }
        TextView message = new TextView(activity);
        message.setText(text);
        box.addView(message);
        if (cancel != null || confirm != null) {
            LinearLayout row = new LinearLayout(activity);
            for (PromptButton b : new PromptButton[]{cancel, confirm}) {
                if (b != null) row.addView(button(d, b), new LinearLayout.LayoutParams(0, -2, 1));
            }
            box.addView(row);
        }
        d.setContentView(box);
        dialog = d;
        d.show();
        return d;
    }

    private Button button(final Dialog d, final PromptButton b) {
        Button button = new Button(activity);
        button.setText(b.text);
        if (b.focusBacColor != 0) {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(b.focusBacColor));
            bg.addState(new int[0], new ColorDrawable(0));
            button.setBackground(bg);
        }
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
                if (b.listener != null) b.listener.onClick(b);
            }
        });
        return button;
    }
}
