/*
 * Lists supermarket entries as rows with a Glide-loaded image, a title and an introduction.
 * Entries come from a static list that is shared by every instance and replaced when the
 * two-argument constructor runs. getView inflates supermarket_item_layout once per row, keeps the
 * looked-up views in a ViewHolder tag, and rebinds them each time the row is reused.
 */
package com.zenlezo.funCircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.bean.SupermarketBean;

import java.util.List;

/**
 * 超市适配器
 */

public class SupermarketAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Read by getCount, getItem and getView. It stays null until a two-argument constructor
     * assigns it.
     */
    public static List<SupermarketBean.PageBean.DataBean> supermark;


    public SupermarketAdapter(Context context, List<SupermarketBean.PageBean.DataBean> list) {
        this.context = context;
        this.supermark = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Leaves the context and inflater unset. Both are taken from the parent in getView.
     */
    public SupermarketAdapter() {

    }

    @Override
    public int getCount() {
        return supermark.size();
    }

    @Override
    public Object getItem(int position) {
        return supermark.get(position);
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
            convertView = mInflater.inflate(R.layout.supermarket_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img_supermarket = (ImageView) convertView.findViewById(R.id.img_supermarket);
            viewHolder.text_wealth_item_name = (TextView) convertView.findViewById(R.id.text_wealth_item_name);
            viewHolder.text_wealth_item_data = (TextView) convertView.findViewById(R.id.text_wealth_item_data);
            viewHolder.text_wealth_item_count = (TextView) convertView.findViewById(R.id.text_wealth_item_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Glide is called only for a non-null URL. With a null URL the image view is left
        // untouched, so a reused row keeps whatever image it had.
        if (supermark.get(position).getImgurl() != null) {
            // Glide gets the constructor's context, or the parent's when the no-arg constructor
            // was used.
            Glide.with(context).load(supermark.get(position).getImgurl()).into(viewHolder.img_supermarket);//加载图片
        }
        String title = supermark.get(position).getTitle();
        // Prefixing an empty string turns a null title or introduction into the text "null" rather
        // than an empty view.
        viewHolder.text_wealth_item_name.setText("" + title);
        String jianjie = supermark.get(position).getIntroduce();
        viewHolder.text_wealth_item_data.setText("" + jianjie);
        return convertView;
    }


    class ViewHolder {
        public ImageView img_supermarket;//图片
        public TextView text_wealth_item_name;//标题
        public TextView text_wealth_item_data;//说明
        public TextView text_wealth_item_count;//数量
    }
}
