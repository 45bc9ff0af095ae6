/*
 * Shows withdrawal records in a list, one row per record. Each row is inflated once, and its four
 * TextViews are cached in a ViewHolder stored as the view's tag. On every bind, initdefault writes
 * placeholder text, and getView then overwrites it with the record's status label, status colour,
 * time and amount. The record list is a static field, so every instance, including one made with
 * the no-arg constructor, reads whichever list the last two-argument constructor stored. getCount,
 * getItem and getView all dereference that list, so it must be set before the adapter is attached.
 */
package com.zenlezo.funCircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.bean.WithdrawalRecordBean;
import com.zenlezo.funCircle.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawalAdapter extends BaseAdapter {
    /**
     * Because the field is static and public, all adapters share it, and each two-argument
     * construction replaces it for all of them.
     */
    public static List<WithdrawalRecordBean.DataBeanX.ListBean.DataBean> list;
    private LayoutInflater mInflater;
    private Context context;

    public WithdrawalAdapter(Context context, List<WithdrawalRecordBean.DataBeanX.ListBean.DataBean> list) {
        WithdrawalAdapter.list = list;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps whatever list the last constructor call set, and leaves the inflater and context
     * unset until the first row is shown.
     */
    public WithdrawalAdapter() {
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
        // The position doubles as the id, so a record's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WithdrawalAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // The inflater and context are null after the no-arg constructor, so they are taken from
            // the parent's context.
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
                context = parent.getContext();
            }
            // Passing false for attachToRoot lets the list add the row itself while the parent's
            // layout params still apply.
            convertView = mInflater.inflate(R.layout.item_withdrawl_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text_withdrawal_item_name = convertView.findViewById(R.id.text_withdrawal_item_name);
            viewHolder.text_withdrawal_item_tiem = convertView.findViewById(R.id.text_withdrawal_item_tiem);
            viewHolder.text_borrowing_item_money = convertView.findViewById(R.id.text_borrowing_item_money);
            viewHolder.text_withdrawal_item_type = convertView.findViewById(R.id.text_withdrawal_item_type);

            // The holder stored as the tag lets recycled rows skip the findViewById lookups in the
            // else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WithdrawalAdapter.ViewHolder) convertView.getTag();
        }
        initdefault(viewHolder);

        String statu = "";
        int status = list.get(position).getStatus();//1:审核中，2:成功，3:失败

        // A status of 0, 7 or anything above 8 matches no case, so the label stays empty and
        // blanks initdefault's placeholder; 3 and 5 produce the same label.
        switch (status) {

            case 1:
                statu = "审核中";
                break;
            case 2:
                statu = "提现成功";
                break;
            case 3:
                statu = "提现失败";
                break;
            case 4:
                statu = "支付正在处理";
                break;
            case 5:
                statu = "提现失败";
                break;
            case 6:
                statu = "等待支付处理";
                break;
            case 8:
                statu = "重复订单";
                break;
        }

        viewHolder.text_withdrawal_item_name.setText("累计提现金额:");
        viewHolder.text_withdrawal_item_type.setText(statu);
        // Red stays only for 2, 8 and unlisted codes; 1, 3, 4, 5 and 6 switch to gray.
        int color = context.getResources().getColor(R.color.text_red);
        if (status == 1 || status == 5 || status == 6 || status == 4 || status == 3) {
            color = context.getResources().getColor(R.color.home_gray);
        }
        viewHolder.text_withdrawal_item_type.setTextColor(color);
        String timeString;
        // A successful withdrawal shows its check time and every other status shows its apply
        // time, so the date read for that status must be non-null or getTime throws.
        if (status == 2) {
            long successTime = list.get(position).getCheck_time().getTime();
            timeString = DateUtils.parseMillisIntoString(successTime, "yyyy-MM-dd HH:mm");
        } else {
            long applyTime = list.get(position).getApply_time().getTime();
            timeString = DateUtils.parseMillisIntoString(applyTime, "yyyy-MM-dd HH:mm");
        }
        viewHolder.text_withdrawal_item_tiem.setText(timeString);
        // DecimalFormat rounds half-even by default, so an exact 0.125 shows "0.12" while 0.135,
        // stored slightly above, shows "0.14".
        DecimalFormat df = new DecimalFormat("0.00");
        double moneydou = list.get(position).getSum();
        // 0 shows "0.00", 0.5 shows "0.50" and 12.5 shows "12.50".
        String s = df.format(moneydou);
        viewHolder.text_borrowing_item_money.setText("¥" + s + "元");

        return convertView;
    }

    /**
     * Writes placeholders for time, amount and status; getView calls it on every bind before
     * writing the real values.
     */
    public void initdefault(ViewHolder viewHolder) {
        viewHolder.text_withdrawal_item_tiem.setText("未知");
        viewHolder.text_withdrawal_item_name.setText("累计提现金额:");
        viewHolder.text_borrowing_item_money.setText("¥0.00元");
        viewHolder.text_withdrawal_item_type.setText("提现记录");
    }

    /**
     * An inner, non-static class, so each holder also keeps a reference to the adapter that
     * created it.
     */
    class ViewHolder {
        public TextView text_withdrawal_item_name;
        public TextView text_withdrawal_item_tiem;
        public TextView text_borrowing_item_money;
        public TextView text_withdrawal_item_type;
    }

}
