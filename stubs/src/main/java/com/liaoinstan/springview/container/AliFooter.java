// Stand-in for the SpringView library's AliFooter: the "pull up to load more" footer, a plain text line.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AliFooter extends BaseFooter {
    private final Context context;

    // The boolean is a look option of the library's footer; the plain text line has none.
    public AliFooter(Context context, boolean flag) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setText("上拉加载更多");
        return tv;
    }
}
