/*
 * Failed-lease screen that shows an order passed in the launching intent. Price, repay deadline,
 * phone model and order number are copied from the bean's user order in initData. It makes no
 * network request and subscribes to no events; the title bar's return listener simply finishes it.
 * Views are bound in initView and released with ButterKnife.reset in onDestroy.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.utils.DateUtils;
import com.zenlezo.funCircle.view.ActivityTitleView;

/**
 * 回租失败页面
 */
public class OrderDetailFailureActivity extends BaseActivity {

    private static final String TAG = "OrderDetailFailureActiv";
    @InjectView(R.id.order_detail_title)
    ActivityTitleView orderDetailTitle;
    @InjectView(R.id.order_failure)
    TextView orderFailure;
    @InjectView(R.id.failure_reason)
    TextView failureReason;
    @InjectView(R.id.recovery_price)
    TextView recoveryPrice;
    @InjectView(R.id.phone_model)
    TextView phoneModel;
    @InjectView(R.id.phone_state)
    TextView phoneState;
    @InjectView(R.id.order_number)
    TextView orderNumber;
    @InjectView(R.id.dead_time)
    TextView deadTime;

    private Intent intent;
    private HomeBean.DataBean dataBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_failure;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The intent must carry a HomeBean.DataBean under "data" that has a user order, since the
        // four setText calls below dereference both without checks.
        dataBean = (HomeBean.DataBean) intent.getSerializableExtra("data");
        // The amount is followed by the yuan character; example: money 1500 shows as 1500元.
        recoveryPrice.setText(dataBean.getUserOrder().getMoney()+"元");
        deadTime.setText(DateUtils.formatSecond(dataBean.getUserOrder().getSys_repay_time(), "yyyy-MM-dd"));
        phoneModel.setText(Html.fromHtml(" <font >" + dataBean.getUserOrder().getMobile_model()+ "</font>"));
        orderNumber.setText(dataBean.getUserOrder().getOrder_no() + "");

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the eight injected view references so this instance no longer holds its views.
        ButterKnife.reset(this);
    }
}
