/*
 * Binds system messages to rows that show an optional image, body text, title and a formatted
 * creation time. The data list is static, so it is shared by every instance and replaced by each
 * two-argument construction. getView inflates item_message_sys once per row and stores its views
 * in a ViewHolder tag. It then rebinds those views on reuse, loading images through Glide with the
 * adapter's context.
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
import com.zenlezo.funCircle.bean.MessageSYSBean;
import com.zenlezo.funCircle.utils.DateUtils;

import java.util.List;

/**
 * 消息提醒适配器(系统消息)
 */

public class MessageSYSAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Read by getCount, getItem and getView. If no list was ever assigned, it stays null and those
     * calls throw.
     */
    public static List<MessageSYSBean.DataBeanX.DataBean> messageData;//全部系统消息

    public MessageSYSAdapter(Context context, List<MessageSYSBean.DataBeanX.DataBean> messageData) {
        this.context = context;
        this.messageData = messageData;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Leaves the context and inflater unset. Both are taken from the parent in getView.
     */
    public MessageSYSAdapter() {

    }

    @Override
    public int getCount() {
        return messageData.size();
    }

    @Override
    public Object getItem(int position) {
        return messageData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when the list order changes.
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
            // Inflated with attachToRoot false, so the ListView rather than this call adds the
            // row, while the parent still supplies layout parameters.
            convertView = mInflater.inflate(R.layout.item_message_sys, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.sysmsg_img = (ImageView) convertView.findViewById(R.id.sysmsg_img);
            viewHolder.cc_text_name = (TextView) convertView.findViewById(R.id.cc_text_name);
            viewHolder.sysmsg_title_text = (TextView) convertView.findViewById(R.id.sysmsg_title_text);
            viewHolder.sysmsg_time_top_text = (TextView) convertView.findViewById(R.id.sysmsg_time_top_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image loads only when activity_img is non-null; otherwise a recycled row's image is
        // cleared. The URL is image_url followed directly by activity_img, with no separator added
        // between them.
        if (messageData.get(position).getActivity_img() != null) {
            String imgurl = messageData.get(position).getImage_url() + messageData.get(position).getActivity_img();
            // Glide is given the constructor's context, or the parent's after the no-arg constructor.
            Glide.with(context).load(imgurl).into(viewHolder.sysmsg_img);
        } else {
            Glide.clear(viewHolder.sysmsg_img);
        }
        //图文界面
        String neirong = messageData.get(position).getContent();
        // Title and content are set without checks. TextView shows a null from the bean as empty
        // text.
        viewHolder.cc_text_name.setText(neirong);
        String title = messageData.get(position).getTitle();
        viewHolder.sysmsg_title_text.setText(title);
        // create_time goes to DateUtils.formatSecond with a pattern of year, month and day in
        // Chinese units, two spaces, then 24-hour hours and minutes.
        String time = DateUtils.formatSecond(messageData.get(position).getCreate_time(), "yyyy年MM月dd日  HH:mm");
        viewHolder.sysmsg_time_top_text.setText(time);
        return convertView;
    }

    class ViewHolder {
        public ImageView sysmsg_img;//图片
        public TextView cc_text_name;//文字内容
        public TextView sysmsg_title_text;//标题
        public TextView sysmsg_time_top_text;//时间
    }
}
