/*
 * Shows notification entries as rows with a read/unread icon, title, time and body text. The
 * entries sit in a static list shared by all instances, set by the two-argument constructor and
 * read by the count, item and view methods. Each row's views are inflated once and cached in a
 * ViewHolder held as the row's tag.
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
import com.zenlezo.funCircle.bean.MessageBean;

import java.util.List;

/**
 * 消息提醒适配器
 */

public class MessageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Static, so building a second adapter with another list replaces the data that every existing
     * instance reports from getCount and getView.
     */
    public static List<MessageBean.DataBeanX.DataBean> messageData;//全部消息


    public MessageAdapter(Context context, List<MessageBean.DataBeanX.DataBean> messageData) {
        this.context = context;
        this.messageData = messageData;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Leaves the context and inflater unset. Both are taken from the parent in getView.
     */
    public MessageAdapter() {

    }

    @Override
    public int getCount() {
        // If no list was ever assigned, the field is null and this throws, so the list must be set
        // before the ListView asks for rows.
        return messageData.size();
    }

    @Override
    public Object getItem(int position) {
        return messageData.get(position);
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
            convertView = mInflater.inflate(R.layout.message_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image_bj = (ImageView) convertView.findViewById(R.id.image_bj);
            viewHolder.message_title = (TextView) convertView.findViewById(R.id.message_title);
            viewHolder.message_bs = (TextView) convertView.findViewById(R.id.message_bs);
            viewHolder.message_text_time = (TextView) convertView.findViewById(R.id.message_text_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only status 0 gets the message_no drawable; every other value, not just 1, gets
        // message_yes.
        int sfyd = messageData.get(position).getStatus();//0未读1已读
        if (sfyd == 0) {
            viewHolder.image_bj.setImageDrawable(context.getResources().getDrawable(R.drawable.message_no));
        } else {
            viewHolder.image_bj.setImageDrawable(context.getResources().getDrawable(R.drawable.message_yes));
        }
        String title = messageData.get(position).getTitle();
        // A null title falls back to 通知, while an empty string is shown as it is.
        viewHolder.message_title.setText(title == null ? "通知" : title);
        viewHolder.message_text_time.setText(messageData.get(position).getCreate_time());
        viewHolder.message_bs.setText(messageData.get(position).getContent());
        return convertView;
    }

    class ViewHolder {
        public ImageView image_bj;
        public TextView message_title;
        public TextView message_bs;
        public TextView message_text_time;
    }
}
