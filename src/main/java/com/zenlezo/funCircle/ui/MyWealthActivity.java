/*
 * Displays three money figures from a MyWealthBean and lets the user request a withdrawal.
 * initView registers on the default EventBus and injects the views. initData reads the stored user
 * ID and asks MyWealthManager to load the figures. Results come back as MyEvents through onEvent,
 * which fills the screen via setData or, for TIXIAN events, schedules navigation. A tap on the
 * withdrawal button checks the cached getKetje amount against a minimum of 10 and opens a confirm
 * dialog whose yes button starts TixianManager.
 */
package com.zenlezo.funCircle.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.MyWealthBean;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.manage.MyWealthManager;
import com.zenlezo.funCircle.ui.manage.TixianManager;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.NumAnim;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ShowDialog;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LineControllerView;

import java.text.DecimalFormat;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWealthActivity extends BaseActivity {
    private static final String TAG = "MyWealthActivity";


    @InjectView(R.id.head_id)
    ActivityTitleView headId;
    @InjectView(R.id.txt)
    TextView txt;
    @InjectView(R.id.my_total_money)
    TextView myTotalMoney;
    @InjectView(R.id.tx_je)
    TextView txJe;
    @InjectView(R.id.applay_withdrawal)
    TextView applayWithdrawal;
    @InjectView(R.id.withdrawal_record)
    LineControllerView withdrawalRecord;
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.tjje)
    TextView tjJe;
    /**
     * Reused for each navigation; every branch overwrites it before starting an activity.
     */
    Intent intent;
    String userId;

    MyWealthManager myWealthManager;
    TixianManager tixianManager;


    /**
     * Created in initData and handed to both managers, so they share one dialog; onDestroy
     * dismisses it.
     */
    PromptDialog promptDialog = null;
    protected EventBus eventBus = EventBus.getDefault();
    /**
     * Cached from the last MYWEALTH event and read by onViewClicked. Until that event arrives, a
     * withdrawal tap only shows the retry toast.
     */
    MyWealthBean myWealthBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wealth;
    }

    @Override
    protected void initView() {
        // Registration must be in place before the load started in initData can reply, or its
        // MYWEALTH event would be missed. onDestroy undoes it.
        eventBus.register(this);
        ButterKnife.inject(this);
        // Zero placeholders in the same formats setData writes, shown until the data arrives.
        txJe.setText("¥0.00");
        myTotalMoney.setText("0.00");
        tjJe.setText("¥0.00");
        withdrawalRecord.setImg(R.drawable.tx_record);
    }

    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        userId = SPUtils.getInstance().
                getDefaultCKSP().getString("userID", "");
        // A missing userID key yields the "" default, which skips the load and shows only a toast,
        // so the figures stay at zero.
        if (userId != null && !userId.equals("")) {
            myWealthManager = new MyWealthManager(TAG, this, promptDialog);
            myWealthManager.getMyWealthServer(userId);
        } else {
            ToastUtil.ShowToast("我的财富ID未找到,请重新登录再试!");
        }
    }

    @Override
    protected void setListener() {
        headId.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Formats each figure to two decimals. earn is animated into myTotalMoney over 1000 ms. The
     * getTjjl and getKetje strings are parsed, with null or empty read as 0, and shown with a ¥
     * prefix, so a getKetje of "12.5" shows as ¥12.50. A non-numeric string makes parseDouble
     * throw.
     */
    public void setData(MyWealthBean myWealth) {

        if (myWealth != null && myWealth.getData() != null) {
            // "0.00" keeps the leading zero, so 0 formats as "0.00" and 0.5 as "0.50".
            DecimalFormat df = new DecimalFormat("0.00");
            double earn = myWealth.getData().getEarn();
            // Formatting before parseFloat rounds the animation target to two decimals, so 3.14159
            // becomes "3.14" and then 3.14f.
            String formatsum = df.format(earn);
            NumAnim.startAnim(myTotalMoney, Float.parseFloat(formatsum), 1000);

            String mytjyhsyString = myWealth.getData().getTjjl();
            mytjyhsyString = mytjyhsyString == null || mytjyhsyString.equals("") ? "0" : mytjyhsyString;
            Double mytjyhsySum = Double.parseDouble(mytjyhsyString);
            String formytjyhsySum = df.format(mytjyhsySum);
            tjJe.setText("¥" + formytjyhsySum);

            String mytxString = myWealth.getData().getKetje();
            mytxString = mytxString == null || mytxString.equals("") ? "0" : mytxString;
            Double mytxSum = Double.parseDouble(mytxString);
            String txSum = df.format(mytxSum);
            txJe.setText("¥" + txSum);

        } else {
            ToastUtil.ShowToast("我的财富信息异常");
        }
    }


    @Subscribe
    public void onEvent(MyEvents event) {
        // Status 1 handles both MYWEALTH and TIXIAN, status 3 handles only TIXIAN, and every other
        // status is ignored.
        switch (event.status) {
            case 1:
                if (event.status_type == "MYWEALTH") {
                    Logger.e(TAG, event.errmsg);
                    // The cast assumes event.something is a MyWealthBean for this type. The cached
                    // bean also feeds later withdrawal checks.
                    myWealthBean = (MyWealthBean) event.something;
                    if (myWealthBean != null) {
                        setData(myWealthBean);
                    }
                } else if (event.status_type == "TIXIAN") {
                    // After 1300 ms this starts RefreshHomeTask when a user ID exists, then opens
                    // WithdrawalRecordActivity and finishes this screen.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (userId != null && !userId.equals("")) {
                                RefreshHomeTask refreshHomeTask = new RefreshHomeTask(TAG, userId);
                                refreshHomeTask.start();
                            }
                            intent = new Intent(MyWealthActivity.this, WithdrawalRecordActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }, 1300);
                }
                break;
            case 3:
                if (event.status_type == "TIXIAN") {
                    Logger.e(TAG, event.errmsg);
                    // Waits 1300 ms and opens BankCradApproveActivity without finishing, so this
                    // screen stays beneath it.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            intent = new Intent(MyWealthActivity.this, BankCradApproveActivity.class);
                            startActivity(intent);

                        }

                    }, 1300);
                }
                break;
        }
    }

    @OnClick({R.id.applay_withdrawal, R.id.withdrawal_record, R.id.rela_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The withdrawal check reads the cached myWealthBean rather than the displayed text. A
            // missing bean, data or getKetje value each gets its own toast. Only an amount of at
            // least 10 opens the dialog, so "10" passes while "9.99" gets the too-low toast.
            case R.id.applay_withdrawal:
                String ShowString = null;
                if (myWealthBean != null) {
                    if (myWealthBean.getData() != null) {
                        if (myWealthBean.getData().getKetje() != null) {
                            String ketje = myWealthBean.getData().getKetje();
                            ketje = ketje != null && !ketje.equals("") ? ketje : "0";
                            Double mytxSum = Double.parseDouble(ketje);
                            if (mytxSum >= 10) {
                                showCrad(ketje);
                            } else {
                                ShowString = "您可提现金额不足¥10元,快邀请好友赚钱吧~";
                            }
                        } else {
                            ShowString = "我的财富提现金额未获取";
                        }
                    } else {
                        ShowString = "我的财富信息异常";
                    }
                } else {
                    ShowString = "刷新重试";
                }
                // ShowString stays null on the dialog path, so no toast appears then.
                if (ShowString != null && !ShowString.equals("")) {
                    ToastUtil.ShowToast(ShowString);
                }
                break;
            case R.id.withdrawal_record:
                intent = new Intent(this, WithdrawalRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rela_tj:
                intent = new Intent(this, WealthRecordActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * The dialog quotes ketje exactly as given, without reformatting. The yes button starts a
     * withdrawal request through a new TixianManager when a user ID is present, and both buttons
     * dismiss the dialog. builder is final so that the listeners can dismiss it.
     */
    public void showCrad(String ketje) {
        final ShowDialog.Builder builder = new ShowDialog.Builder(this);
        builder.setShow("您可提现" + ketje + "元,提现到银行卡每笔收取5元手续费");
        builder.setYes("确定");
        builder.setEsc("取消");
        builder.setYesButtononClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (userId != null && !userId.equals("")) {
                    // Each confirmation builds a fresh TixianManager that shares this activity's
                    // promptDialog.
                    tixianManager = new TixianManager(TAG, MyWealthActivity.this, promptDialog);
                    tixianManager.getTixianServer(userId);
                } else {
                    ToastUtil.ShowToast("我的提现ID未找到,请重新登录再试!");
                }
                builder.dismiss();
            }
        });
        builder.setNoButtononClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops later events from reaching the destroyed activity, and dismissing
        // promptDialog closes any prompt still showing.
        super.onDestroy();
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
