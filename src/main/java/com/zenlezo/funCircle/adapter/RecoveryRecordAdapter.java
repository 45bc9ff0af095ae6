/*
 * Renders application records as rows showing the card's last four characters, the application
 * date, a status label, an amount, the order number and a due date. Records come from a static
 * list shared by all instances and replaced by each two-argument construction. getView inflates
 * item_recory_record once, caches its views in a ViewHolder tag, and rebinds them on reuse. The
 * status code decides both the label and which amount is shown, money or need_repay_money.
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
import com.zenlezo.funCircle.bean.RecoryRecordBean;
import com.zenlezo.funCircle.utils.DateUtils;

import java.util.List;

/**
 * 还款记录适配器
 */

public class RecoveryRecordAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private int type;
    /**
     * Must be assigned before the list is shown, because getCount reads its size directly.
     */
    public static List<RecoryRecordBean.DataBeanX.DataBean> dataBeen;//全部记录

    public RecoveryRecordAdapter(Context context, List<RecoryRecordBean.DataBeanX.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
        mInflater = LayoutInflater.from(context);
    }

    public RecoveryRecordAdapter() {

    }

    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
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
            convertView = mInflater.inflate(R.layout.item_recory_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.applay_time = (TextView) convertView.findViewById(R.id.applay_time);
            viewHolder.state = (TextView) convertView.findViewById(R.id.state);
            viewHolder.txt_right = (TextView) convertView.findViewById(R.id.txt_right);
            viewHolder.order_num = (TextView) convertView.findViewById(R.id.order_num);
            viewHolder.dead_date = (TextView) convertView.findViewById(R.id.dead_date);
            viewHolder.bank_type = (TextView) convertView.findViewById(R.id.bank_type);
            viewHolder.bank_card_num = (TextView) convertView.findViewById(R.id.bank_card_num);
            viewHolder.bank_img = (ImageView) convertView.findViewById(R.id.bank_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //图文界面
        String bank = dataBeen.get(position).getUser_bank_card();
        // Takes the last four characters of the card string, so "ABCD1234" yields "1234". A card
        // string shorter than four characters makes substring throw, and a null one throws as
        // well.
        viewHolder.bank_card_num.setText("借记卡|尾号" + bank.substring(bank.length() - 4, bank.length()));
        viewHolder.bank_type.setText("尾号" + bank.substring(bank.length() - 4, bank.length()));
        long createTime = dataBeen.get(position).getCreate_time();
        viewHolder.applay_time.setText("申请时间:" + DateUtils.formatSecond(createTime, "yyyy-MM-dd"));
        int state = dataBeen.get(position).getStatus();
        // Codes 0, 1 and 3 read 审核中 and codes 2 and 4 read 审核失败, each with money. Code 6 reads
        // 放款失败 with money, and code 7 reads 放款成功 with need_repay_money. Codes outside 0 to 7 touch
        // neither state nor txt_right, so a recycled row keeps its old text there.
        switch (state) {
            case 0:
                viewHolder.state.setText("审核中");
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getMoney());
                break;
            case 1:
                viewHolder.state.setText("审核中");
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getMoney());
                break;
            case 2:
                viewHolder.state.setText("审核失败");
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getMoney());
                break;
            case 3:
                viewHolder.state.setText("审核中");
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getMoney());
                break;
            case 4:
                viewHolder.state.setText("审核失败");
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getMoney());
                break;
            case 5:
                // Within status 5, money_status 0 gives 审核中, 1 gives 银行处理中 and 2 gives 已放款. Any
                // other value leaves the label as it was, yet the amount still switches to
                // need_repay_money.
                int money_status = dataBeen.get(position).getMoney_status();
                if (money_status == 0) {
                    viewHolder.state.setText("审核中");
                }else if(money_status == 1){
                    viewHolder.state.setText("银行处理中");
                }
                if (money_status == 2) {
                    viewHolder.state.setText("已放款");
                }
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getNeed_repay_money());
                break;
            case 6:
                viewHolder.state.setText("放款失败");
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getMoney());
                break;
            case 7:
                viewHolder.state.setText("放款成功");
                viewHolder.txt_right.setText("￥" + dataBeen.get(position).getNeed_repay_money());
                break;
        }
        //订单编号
        String orderno = dataBeen.get(position).getOrder_no();
        // An empty order number shows 未知 in place of the number; a null one makes length() throw.
        if(orderno.length()>0) {
            viewHolder.order_num.setText("订单编号:" + orderno);
        }else {
            viewHolder.order_num.setText("订单编号:" + "未知");
        }
        //到期时间
        if(dataBeen.get(position).getSys_repay_time() > 0){
            viewHolder.dead_date.setText("到期时间:" + DateUtils.formatSecond(dataBeen.get(position).getSys_repay_time(), "yyyy-MM-dd"));
        }else {
            viewHolder.dead_date.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        public TextView applay_time;//申请时间
        public TextView state;//申请状态
        public TextView txt_right;//申请金额
        public TextView order_num;//申请订单号
        public TextView dead_date;//还款到期时间
        public TextView bank_type;//绑定的银行卡
        public TextView bank_card_num;//绑定的银行卡卡类型
        public ImageView bank_img;//绑定的银行卡图片来源
    }
}
