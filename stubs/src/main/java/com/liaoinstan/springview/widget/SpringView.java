// Stand-in for the SpringView library's SpringView: a vertical wrapper around its content that holds the
// refresh listener and shows the footer below the content (the pull gestures themselves are not reproduced).
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SpringView extends LinearLayout {

    public enum Type {FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);
    }

    private OnFreshListener listener;
    private View footerView;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content takes the room left over by the footer.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    // The type and the header only matter while pulling down, which this stand-in has no gesture for.
    public void setType(Type type) {
    }

    public void setHeader(DragHander header) {
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) removeView(footerView);
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Ends the refresh/load-more state; there is no animation to stop here.
    public void onFinishFreshAndLoad() {
    }
}
