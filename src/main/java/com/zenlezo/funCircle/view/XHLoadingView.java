/*
 * Shows a centred icon, message and retry button on a white background, and swaps their contents
 * according to the current state code. Settings go in through chained with* calls, and refresh
 * maps the state to one icon, text and button label, which show applies to the views. A tap on the
 * button calls the retry listener if one is set. The button is hidden in the loading state, and
 * also in the empty state when it has been disabled.
 */
package com.zenlezo.funCircle.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Overlay for list screens showing the loading / empty / error / no-network state with a retry button. */
public class XHLoadingView extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private ImageView ivIcon;
    private TextView tvText;
    private Button btnRetry;
    private OnRetryListener onRetryListener;
    /**
     * Starts as loading, so the refresh in the constructor shows the loading content.
     */
    private int state = LoadingState.STATE_LOADING;

    private String loadingText = "加载中...";
    private String emptyText = "暂无数据";
    private String errorText = "加载失败";
    private String noNetText = "网络异常";
    private String btnEmptyText = "重新加载";
    private String btnErrorText = "点击重试";
    private String btnNoNetText = "点击重试";
    /**
     * Zero means no icon: show clears the image instead.
     */
    private int loadingIcon, emptyIcon, errorIcon, noNetIcon;
    /**
     * When false, the empty state shows no retry button.
     */
    private boolean btnEmptyEnable = true;

    public XHLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE); // covers the list below it
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        ivIcon = new ImageView(context);
        tvText = new TextView(context);
        tvText.setGravity(Gravity.CENTER);
        btnRetry = new Button(context);
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
        box.addView(ivIcon);
        box.addView(tvText);
        box.addView(btnRetry);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Fills the views at once with the default loading content.
        refresh();
    }

    /**
     * Each setter returns this for chaining. Only the empty-text and error-text setters refresh
     * right away; the others take effect at the next build or setState.
     */
    public XHLoadingView withLoadingText(String text) { loadingText = text; return this; }
    public XHLoadingView withLoadEmptyText(String text) { emptyText = text; refresh(); return this; }
    public XHLoadingView withLoadErrorText(String text) { errorText = text; refresh(); return this; }
    public XHLoadingView withLoadNoNetworkText(String text) { noNetText = text; return this; }
    public XHLoadingView withLoadingIcon(int resId) { loadingIcon = resId; return this; }
    public XHLoadingView withEmptyIcon(int resId) { emptyIcon = resId; return this; }
    public XHLoadingView withErrorIco(int resId) { errorIcon = resId; return this; }
    public XHLoadingView withNoNetIcon(int resId) { noNetIcon = resId; return this; }
    public XHLoadingView withBtnEmptyEnnable(boolean enable) { btnEmptyEnable = enable; return this; }
    public XHLoadingView withBtnErrorText(String text) { btnErrorText = text; return this; }
    public XHLoadingView withBtnNoNetText(String text) { btnNoNetText = text; return this; }
    public XHLoadingView withOnRetryListener(OnRetryListener l) { onRetryListener = l; return this; }

    /**
     * Applies every setting made through the with* calls to the current state.
     */
    public XHLoadingView build() {
        refresh();
        return this;
    }

    /**
     * Any int is accepted; a value that is not one of the empty, error or no-network codes shows
     * the loading content.
     */
    public void setState(int state) {
        this.state = state;
        refresh();
    }

    private void refresh() {
        switch (state) {
            case LoadingState.STATE_EMPTY:
                // A null label hides the retry button in show.
                show(emptyIcon, emptyText, btnEmptyEnable ? btnEmptyText : null);
                break;
            case LoadingState.STATE_ERROR:
                show(errorIcon, errorText, btnErrorText);
                break;
            case LoadingState.STATE_NO_NET:
                show(noNetIcon, noNetText, btnNoNetText);
                break;
            // Covers STATE_LOADING and unknown codes; with no button there is nothing to retry
            // while loading.
            default:
                show(loadingIcon, loadingText, null);
                break;
        }
    }

    private void show(int icon, String text, String btnText) {
        // Animatable drawables are started, so an animated loading icon plays without further
        // calls.
        if (icon != 0) {
            ivIcon.setImageResource(icon);
            Drawable d = ivIcon.getDrawable();
            if (d instanceof Animatable) {
                ((Animatable) d).start();
            }
        } else {
            ivIcon.setImageDrawable(null);
        }
        tvText.setText(text);
        btnRetry.setText(btnText);
        // GONE rather than INVISIBLE, so a hidden button takes no space below the text.
        btnRetry.setVisibility(btnText == null ? GONE : VISIBLE);
    }
}
