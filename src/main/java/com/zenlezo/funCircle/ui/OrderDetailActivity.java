/*
 * Order detail screen. It reads the order id from the launching intent, asks OrderDetailManager
 * for the order, and fills its text views when an ORDERDETAIL event with status 1 arrives on the
 * default EventBus. The stored bean then backs the return-buy button, which passes it whole to
 * ApplyRepurchaseActivity. The apply-rent button passes only the id string to
 * ApplyRenewalActivity. initView must run before initData, because the request uses the id and
 * PromptDialog created there. The bus registration made in initView is undone in onDestroy.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.OrderDatilBean;
import com.zenlezo.funCircle.ui.manage.OrderDetailManager;
import com.zenlezo.funCircle.utils.DateUtils;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 回租页面
 */
public class OrderDetailActivity extends BaseActivity {
    private static final String TAG = "OrderDetailActivity";
    @InjectView(R.id.order_detail_title)
    ActivityTitleView orderDetailTitle;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.ll_info)
    LinearLayout llInfo;
    @InjectView(R.id.tv_return_price)
    TextView tvReturnPrice;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    @InjectView(R.id.tv_product_status)
    TextView tvProductStatus;
    @InjectView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @InjectView(R.id.tv_return_status)
    TextView tvReturnStatus;
    @InjectView(R.id.tv_expired_time)
    TextView tvExpiredTime;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_apply_rent)
    TextView tvApplyRent;
    @InjectView(R.id.tv_return_buy)
    TextView tvReturnBuy;
    private PromptDialog promptDialog = null;
    private EventBus eventBus = EventBus.getDefault();
    private String userId;
    private OrderDatilBean orderDatilBean;
    private Intent intent;
    private String id;

    @Override
    protected int getLayoutId() {


        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        // The int extra is turned into a string, and a missing extra yields 0. Example: extra 42
        // gives "42", and no extra gives "0".
        id = getIntent().getIntExtra("id",0)+"";
        promptDialog = new PromptDialog(this);
        eventBus.register(this);


    }

    @Override
    protected void initData() {
        // The manager is a local. This activity reads the response only through onEvent, not from
        // a return value.
        OrderDetailManager orderDetailManager = new OrderDetailManager(TAG, this, promptDialog);
        orderDetailManager.getOrderDetailServer(id);
    }

    @Override
    protected void setListener() {
        orderDetailTitle.setReturnListener(new View.OnClickListener() {/*返回*/
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.tv_apply_rent, R.id.tv_return_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_rent: {
                intent = new Intent(this, ApplyRenewalActivity.class);
                intent.putExtra("id", id);

                startActivity(intent);
            }
            break;

            case R.id.tv_return_buy: {
                intent = new Intent(this, ApplyRepurchaseActivity.class);
                // orderDatilBean is assigned only in onEvent, so until a detail event arrives this
                // extra carries null.
                intent.putExtra("data", orderDatilBean);

                startActivity(intent);
            }


            break;
        }
    }

    private void initValue(OrderDatilBean.DataBean dataBean) {
        // The price gets a yuan-sign prefix. The same repay-time value feeds both tvTime and
        // tvExpiredTime, formatted once with slashes (yyyy/MM/dd) and once with dashes
        // (yyyy-MM-dd).
        tvReturnPrice.setText("￥" + dataBean.getMoney());
        tvTime.setText(DateUtils.formatSecond(dataBean.getSys_repay_time(), "yyyy/MM/dd"));
        tvProductName.setText(Html.fromHtml(" <font >" + dataBean.getMobile_model() + "</font>"));
        tvExpiredTime.setText(DateUtils.formatSecond(dataBean.getSys_repay_time(), "yyyy-MM-dd"));
        tvOrderId.setText(dataBean.getOrder_no() + "");
        // money_status 0, 1 and 2 map to under review, bank processing and loan issued. Any other
        // value leaves tvPayStatus as laid out. The check for 2 is a separate if, but it cannot
        // override the first two because it needs exactly 2.
        int money_status = dataBean.getMoney_status();
        if(money_status==0){
            tvPayStatus.setText("审核中");
        } else if (money_status == 1) {
            tvPayStatus.setText("银行处理中");
        }
        if(money_status==2){
            tvPayStatus.setText("已放款");
        }
        // success_status 0 shows awaiting buy-back and 1 shows bought back. Other values leave
        // tvReturnStatus unchanged.
        int success_status = dataBean.getSuccess_status();
        if(success_status==0){
            tvReturnStatus.setText("待回购");
        }else if(success_status==1){
            tvReturnStatus.setText("已回购");
        }


    }

    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                // Status 1 events with another status_type are ignored, as are all other statuses.
                // A null data part skips initValue, so the views keep their layout text.
                if ("ORDERDETAIL".equals(event.status_type)) {
                    orderDatilBean = (OrderDatilBean) event.something;
                    if (orderDatilBean.getData() != null) {

                        initValue(orderDatilBean.getData());
                    }

                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // promptDialog is created in initView; the null check covers an activity destroyed before
        // that ran.
        if (promptDialog != null) {

            promptDialog.dismiss();
        }
        eventBus.unregister(this);
    }
}
