/*
 * Shows wallet reward records as rows with a reward amount, a VIP time and a phone number. Records
 * come from a static list that is shared by every instance and replaced each time the constructor
 * runs. For each row, getView inflates item_wealth_record once and caches its views in a
 * ViewHolder tag. It then resets them through initdefault and overwrites the money, time and phone
 * where data is present.
 */
package com.zenlezo.funCircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.bean.WealthRecordBean;
import com.zenlezo.funCircle.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 钱包记录适配器
 */

public class WealthRecordAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * getCount, getItem and getView index this list directly, so it must be set before the
     * ListView asks for rows.
     */
    public static List<WealthRecordBean.DataBeanX.RecommendlistBean.DataBean> list;


    public WealthRecordAdapter( Context context, List<WealthRecordBean.DataBeanX.RecommendlistBean.DataBean> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public int getCount() {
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
            }
            convertView = mInflater.inflate(R.layout.item_wealth_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text_wealth_item_name = (TextView) convertView.findViewById(R.id.text_wealth_item_name);
            viewHolder.text_wealth_item_tiem = (TextView) convertView.findViewById(R.id.text_wealth_item_tiem);
            viewHolder.text_wealth_item_money = (TextView) convertView.findViewById(R.id.text_wealth_item_money);
            viewHolder.textView29 = (TextView) convertView.findViewById(R.id.textView29);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Resets name, time, money and phone before binding, because recycled rows carry the
        // previous item's text. The name is never overwritten afterwards, so it always reads 未知.
        initdefault(viewHolder);

        DecimalFormat df = new DecimalFormat("0.00");
        String mytjyhsyString = list.get(position).getRewards();
        // A null or empty reward string is treated as 0, which formats to ¥0.00. Any other text
        // that is not a number makes parseDouble throw NumberFormatException.
        if (mytjyhsyString == null || mytjyhsyString.equals("")) {
            mytjyhsyString = "0";
        }
        Double mytjyhsySum = Double.parseDouble(mytjyhsyString);
        // Zero gives "0.00", 0.5 gives "0.50" and 12.3 gives "12.30".
        String s = df.format(mytjyhsySum);
        viewHolder.text_wealth_item_money.setText("¥" + s);

        // getVip_time() must not be null. Its getTime() value is passed to
        // DateUtils.parseMillisIntoString with the pattern yyyy-MM-dd HH:mm.
        String time = DateUtils.parseMillisIntoString(list.get(position).getVip_time().getTime(), "yyyy-MM-dd HH:mm");
        viewHolder.text_wealth_item_tiem.setText(time);
        // A null phone keeps the 未知 set by initdefault.
        if (list.get(position).getMobile_phone() != null) {
            viewHolder.textView29.setText(list.get(position).getMobile_phone());
        }

        return convertView;
    }

    /**
     * Sets placeholder texts that stay until real values are bound. The money default ¥0 differs
     * from the ¥0.00 that a zero reward produces.
     */
    public void initdefault(ViewHolder viewHolder) {
        viewHolder.text_wealth_item_name.setText("未知");
        viewHolder.text_wealth_item_tiem.setText("未知");
        viewHolder.text_wealth_item_money.setText("¥0");
        viewHolder.textView29.setText("未知");
    }

    class ViewHolder {
        public TextView text_wealth_item_name;//名字
        public TextView text_wealth_item_tiem;//时间
        public TextView text_wealth_item_money;//价格
        public TextView textView29;//人手机
    }

}
