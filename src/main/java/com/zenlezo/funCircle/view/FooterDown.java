/*
 * SpringView footer that shows a centered 没有更多了 label, built in code with the stored context; the
 * inflater and parent are not used.
 */
package com.zenlezo.funCircle.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseFooter;

/** SpringView footer for the last page: "没有更多了". */
public class FooterDown extends BaseFooter {
    private Context context;

    public FooterDown(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        tv.setPadding(0, 20, 0, 20);
        tv.setText("没有更多了");
        return tv;
    }
}
