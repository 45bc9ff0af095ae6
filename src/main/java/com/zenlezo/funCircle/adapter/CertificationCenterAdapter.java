/*
 * Binds rows of untyped Object arrays to an icon-and-label list item, choosing one of two icons
 * and text colours from a flag in each row. Rows sit in a static list, so every instance reads the
 * list last passed to the two-argument constructor. getView inflates a row once, caches its views
 * in a ViewHolder tag, and rebinds those cached views when the row is reused.
 */
package com.zenlezo.funCircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.utils.Logger;

import java.util.List;

/**
 * 认证中心适配器
 */

public class CertificationCenterAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Each array is read by index: 0 is the label String, 1 and 2 are drawable resource ids, and 3
     * is the int flag. The ints must be boxed Integers, or the casts in getView throw
     * ClassCastException.
     */
    public static List<Object[]> list;

    public CertificationCenterAdapter(Context context, List<Object[]> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Leaves the inflater and context unset. getView takes both from the parent when they are
     * missing.
     */
    public CertificationCenterAdapter() {

    }


    @Override
    public int getCount() {
        // If no list was ever assigned, the static field is null and this call throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            if (null == mInflater) {
                mInflater = LayoutInflater.from(parent.getContext());
                context = parent.getContext();
            }
            convertView = mInflater.inflate(R.layout.cc_goidview_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.cc_item_img = (ImageView) convertView.findViewById(R.id.cc_item_img);
            viewHolder.cc_text_name = (TextView) convertView.findViewById(R.id.cc_text_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String name = (String) list.get(position)[0];
        viewHolder.cc_text_name.setText(name);
        // A flag of 1 selects the id at index 2 and the more_font colour; any other value selects
        // index 1 and cc_font. For example, {name, a, b, 1} shows drawable b, and {name, a, b, 0}
        // shows drawable a.
        int flgid = (int) list.get(position)[3];
        Logger.e("tt", flgid + "");
        if (flgid == 1) {
            int id = (int) list.get(position)[2];
            viewHolder.cc_text_name.setTextColor(context.getResources().getColor(R.color.more_font));
            viewHolder.cc_item_img.setImageDrawable(context.getResources().getDrawable(id));
        } else {
            int id = (int) list.get(position)[1];
            viewHolder.cc_text_name.setTextColor(context.getResources().getColor(R.color.cc_font));
            viewHolder.cc_item_img.setImageDrawable(context.getResources().getDrawable(id));
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView cc_item_img;
        public TextView cc_text_name;
    }
}
