/*
 * Shows a recycle-lease offer passed in as a HomeBean.DataBean under the intent extra data, and
 * lets the user confirm it. initData copies the offer's price, cycle, rent and bank card into
 * fields and labels. The confirm click hands those fields to CommitOrderManager. When a status 1
 * COMMITORDER event arrives on the application's EventBus, the activity starts a RefreshHomeTask
 * and, 1300 ms later, opens RecoveryRecordActivity and finishes. initView must run before initData
 * because it reads the intent and the user id.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.manage.CommitOrderManager;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.DateUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.SystemUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 回收租赁
 */

public class RecycleLeaseActivity extends BaseActivity {

    private static final String TAG = "RecycleLeaseActivity";
    @InjectView(R.id.recycle_lease_title)
    ActivityTitleView recycleLeaseTitle;
    @InjectView(R.id.tv_notify)
    TextView tvNotify;
    @InjectView(R.id.tv_recycle_price)
    TextView tvRecyclePrice;
    @InjectView(R.id.txt_recycle_date)
    TextView txtRecycleDate;
    @InjectView(R.id.txt_recovery_date)
    TextView txtRecoveryDate;
    @InjectView(R.id.txtx_phone_model)
    TextView txtxPhoneModel;
    @InjectView(R.id.txt_recycle_money)
    TextView txtRecycleMoney;
    @InjectView(R.id.txt_rent_money)
    TextView txtRentMoney;
    @InjectView(R.id.tv_rent_info)
    TextView tvRentInfo;
    @InjectView(R.id.txt_confirm_money)
    TextView txtConfirmMoney;
    private Intent intent;
    private HomeBean.DataBean dataBean;
    private String userId;
    private String mobile_model;//设备型号
    private PromptDialog promptDialog = null;//弹框
    private EventBus eventBus = MyApplication.getmEventBus();
    /**
     * Stays null when the offer's card number is null or empty.
     */
    private String user_bank_card;//银行卡
    private String rent_money;//租金
    /**
     * Stays 0 when the offer has no cycle, and is then sent as 0 on confirm.
     */
    private int cycle;//周期
    private String money;//金额
    private String user_bank_name;//银行名称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_lease;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
        intent = getIntent();
        promptDialog = new PromptDialog(this);//加载框
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");

    }


    @Override
    protected void initData() {
        mobile_model = SystemUtil.getSystemModel();//获取手机型号

        // Without the data extra, none of the offer fields or labels are filled in.
        if (intent.hasExtra("data")) {
            dataBean = (HomeBean.DataBean) intent.getSerializableExtra("data");
            // getBankCard() must be non-null here, because the bank name and money are copied
            // without checks.
            user_bank_name = dataBean.getBankCard().getBank_name();
            money = dataBean.getMoney();//回收价格

            if (dataBean.getBankCard().getCard_no() != null && dataBean.getBankCard().getCard_no().length() > 0) {
                user_bank_card = dataBean.getBankCard().getCard_no();
            }
            if (dataBean.getCycle() != null && dataBean.getCycle().length() > 0) {
                // The cycle is a count of days: "30" shows 30天, and the same number goes to
                // DateUtils.getPastDate for the recovery date label. A non-numeric value makes
                // parseInt throw.
                cycle = Integer.parseInt(dataBean.getCycle());//周期
                txtRecycleDate.setText(cycle + "天");//回收周期
                txtRecoveryDate.setText(DateUtils.getPastDate(cycle));//回收时间
            }

            rent_money = dataBean.getRent_money();//获取租金
            tvRecyclePrice.setText("￥" + money);//回收价格

            txtxPhoneModel.setText(mobile_model);//手机型号
            // The total shown is rent plus recycle price, added as doubles. Rent "20" with money
            // "100" shows ￥120.0, and a string that fails to parse throws NumberFormatException.
            txtRecycleMoney.setText("￥" + (Double.parseDouble(rent_money) + Double.parseDouble(dataBean.getMoney())));//回收金额

            txtRentMoney.setText("￥" + rent_money);//租金金额


        }
    }

    @Override
    protected void setListener() {
        //返回
        recycleLeaseTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                if (event.status_type == "COMMITORDER") {
                    if (userId != null && !userId.equals("")) {
                        // Refreshes the home data only when a user id is stored.
                        new RefreshHomeTask(TAG,userId).start();

                    }

                    //直接跳转到 订单页面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(RecycleLeaseActivity.this, RecoveryRecordActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 1300);

                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the inject call in initView.
        ButterKnife.reset(this);
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_rent_info, R.id.txt_confirm_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rent_info://租赁说明
                // Reuses the intent field, so the launch intent is no longer held after this
                // click.
                intent = new Intent(RecycleLeaseActivity.this, PublicWebActivity.class);
                intent.putExtra("URL", "http://app.example/agreement/helpCenter.html");//帮助中心
                startActivity(intent);
                break;
            case R.id.txt_confirm_money://确认成交
                Logger.e(TAG, "userId" + userId + "mobile_model" + mobile_model + "money" + money + "cycle" + cycle + "rent_money" + rent_money + "user_bank_name" + user_bank_name);
                // The prompt dialog is shared with the manager. cycle and the price fields are
                // sent as strings built by concatenation, so cycle 30 becomes "30". onEvent reacts
                // to the COMMITORDER event.
                CommitOrderManager commitOrderManager = new CommitOrderManager(TAG, RecycleLeaseActivity.this, promptDialog);
                commitOrderManager.getCommitOrderServer(userId, mobile_model, "" + money, "" + cycle, user_bank_card, "" + rent_money, user_bank_name);
                break;
            default:
        }
    }

}
