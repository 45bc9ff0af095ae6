/*
 * Runs the renewal of one order. initData asks the server for the renewal terms of the order id
 * passed in the intent, and onEvent fills the screen when they arrive as an event. The seekbar
 * then picks the day count, pushed back to the server's minimum if it goes lower, and the shown
 * renewal date follows it. Tapping go_pay_rela submits the renewal; a success event stores the
 * business number and opens the code dialog, whose confirm button sends the code. A confirm
 * success refreshes home data and returns to OrangeMainActivity after 1.3 seconds. Every server
 * result reaches this class as a MyEvents with status 1 and a type string.
 */
package com.zenlezo.funCircle.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.ApplayRenewalBean;
import com.zenlezo.funCircle.bean.CodeBean;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.manage.ApplayRenewalManager;
import com.zenlezo.funCircle.ui.manage.ConfirmPayManager;
import com.zenlezo.funCircle.ui.manage.PutRefundManager;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
import com.zenlezo.funCircle.utils.DateUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.utils.lianlianpay.BaseHelper;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/* 申请续期界面 */
public class ApplyRenewalActivity extends BaseActivity {
    @InjectView(R.id.applay_renewal_title)
    ActivityTitleView applayRenewalTitle;
    @InjectView(R.id.renewal_day)
    TextView renewalDay;
    @InjectView(R.id.seekbar)
    SeekBar seekbar;
    @InjectView(R.id.min_day)
    TextView minDay;
    @InjectView(R.id.max_day)
    TextView maxDay;
    @InjectView(R.id.warm)
    TextView warm;
    @InjectView(R.id.renewal_date)
    TextView renewalDate;
    @InjectView(R.id.renewal_count)
    TextView renewalCount;
    @InjectView(R.id.pay_expense)
    TextView payExpense;
    @InjectView(R.id.go_pay_rela)
    RelativeLayout goPayRela;

    /**
     * Registered in initView and unregistered in onDestroy, so onEvent only receives events
     * between those two calls.
     */
    private EventBus eventBus = MyApplication.getmEventBus();
    /**
     * Read from the intent extra id; stays null without that extra, and onViewClicked then refuses
     * with a toast.
     */
    private String orderid;//订单Id
    private String userId;//用户ID
    private String pareTime;
    /**
     * Set by the APPLAYRENEWAL event; the seekbar listener does nothing while this bean or its
     * data is null.
     */
    ApplayRenewalBean applayRenewalBean;
    private String MchntOrdId;//商户订单号
    private String checkPwd;// 验证码
    /**
     * Comes from the CodeBean of a PUTREFUNDRE success; the dialog's confirm button refuses to pay
     * without it.
     */
    private String business_no;//业务流水号
    /**
     * Parsed from the plan sum in initValue. It stays 0 until the terms load, so go_pay_rela shows
     * 无法续租 before that, and also when the sum is not positive.
     */
    double sumMoney = 0;
    private PutRefundManager putRefundManager;
    private PromptDialog promptDialog;
    private static final String TAG = "ApplyRenewalActivity";
    /**
     * Created during field initialization, so it uses the looper of the thread that constructs the
     * activity.
     */
    private Handler mHandler = createHandler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_renewal;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
        // Read after inject; initData sends this id to the server, so initView has to run before
        // initData.
        orderid = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        //获取用户Id
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        //初始化进度条动画
        promptDialog = new PromptDialog(this);
        //开始获取续期信息
        ApplayRenewalManager applayRenewalManager = new ApplayRenewalManager(TAG, ApplyRenewalActivity.this, promptDialog);
        // The screen fills in only when onEvent gets the APPLAYRENEWAL event. Until then
        // applayRenewalBean stays null and the seekbar changes nothing.
        applayRenewalManager.getApplayRenewalServer(orderid);
    }

    @Override
    protected void setListener() {
        applayRenewalTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyRenewalActivity.this.finish();
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Nothing to date until onEvent has brought the renewal info.
                if (applayRenewalBean == null || applayRenewalBean.getData() == null) {
                    return;
                }
                // Any progress below the server's minDays is pushed back to it, with a toast
                // quoting the min-day label. That setProgress call runs this listener again with
                // minDays. From there up, renewalDate is recomputed from the order end time and
                // the chosen day count.
                int minDays = applayRenewalBean.getData().getMinDays();
                if (progress >= minDays) {
                    String time = DateUtils.formatSecond(applayRenewalBean.getData().getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                    renewalDate.setText(DateUtils.getPastDate2(time, seekbar.getProgress()));
                    renewalDay.setText(seekBar.getProgress() + "天");
                } else {
                    // Example: with minDays 7, dragging to 3 resets the bar to 7. That call
                    // re-enters onProgressChanged with 7, which passes the check and shows 7天 and
                    // the matching date.
                    seekBar.setProgress(minDays);
                    ToastUtil.ShowToast("续期最低" + minDay.getText().toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Called once the terms arrive, after applayRenewalBean is set, so the listener fired by
     * setProgress already finds its data.
     */
    @SuppressWarnings("deprecation")
    public void initValue(ApplayRenewalBean.DataBean data) {
        int minDays = data.getMinDays();
        minDay.setText(minDays + "天");
        int maxDays = data.getMaxDays();
        maxDay.setText(maxDays + "天");
        warm.setText("您最低需续" + minDays + "天");
        renewalDay.setText(minDays + "天");
        // setMax has to come before setProgress because SeekBar clamps progress to its current
        // max. With the default max of 100, a minDays of 120 would otherwise land at 100.
        seekbar.setMax(maxDays);
        seekbar.setProgress(minDays);
        renewalCount.setText(Html.fromHtml("第<font color=\"#FE5A59\">" + data.getRenNum() + "</font>次"));
        // Double.parseDouble throws on a null or non-numeric planSum, which would leave the
        // remaining labels unset.
        sumMoney = Double.parseDouble(data.getPlanSum());
        // The number is shown with Java's double formatting, so a plan sum of 30 appears as ￥30.0.
        payExpense.setText("￥" + sumMoney);
        String time = DateUtils.formatSecond(data.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
        // Uses the same end time and day count as the seekbar listener, so the first date shown
        // matches the minimum day count.
        renewalDate.setText(DateUtils.getPastDate2(time, seekbar.getProgress()));


    }

    /**
     * Checks the user id, then the order id, then a positive sum, and toasts on the first check
     * that fails. When all three pass, it submits the renewal for the seekbar's day count.
     */
    @OnClick({R.id.go_pay_rela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_pay_rela:
                if (userId != null && !userId.equals("")) {
                    if (orderid != null && !orderid.equals("")) {
                        if (sumMoney > 0) {//续期金额大于0元
                            putRefundManager = new PutRefundManager(TAG, this, promptDialog, 1);
                            // Rebuilt on every tap from the current millisecond time, so repeated
                            // taps send different merchant order numbers.
                            MchntOrdId = "qhs" + System.currentTimeMillis() + "xz";//商户订单号
                            // The amount sent is the plan sum from the terms, whatever day count
                            // is chosen. The date is sent as the value
                            // DateUtils.transForMilliSecond returns for the text now shown in
                            // renewalDate.
                            putRefundManager.getPutRefundServer(userId, orderid, String.valueOf(sumMoney),
                                    MchntOrdId, seekbar.getProgress() + "", "" + DateUtils.transForMilliSecond(renewalDate.getText().toString()));
                        } else {
                            ToastUtil.ShowToast("无法续租");
                        }
                    } else {
                        ToastUtil.ShowToast("订单ID未找到,未能续租");
                    }
                } else {
                    ToastUtil.ShowToast("用户ID未找到,请重新登录");
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(MyEvents event) {
        // Only status 1 is handled; the three type checks below are independent, and each type
        // starts one step of the renewal flow.
        switch (event.status) {
            case 1:
                if (event.status_type == "APPLAYRENEWAL") {
                    // The cast requires this event to carry an ApplayRenewalBean. A bean with null
                    // data is stored, but the screen stays unfilled.
                    applayRenewalBean = (ApplayRenewalBean) event.something;
                    if (applayRenewalBean.getData() != null) {
                        initValue(applayRenewalBean.getData());
                    }
                }
                // errmsg must equal 续租成功 exactly; a PUTREFUNDRE event with any other message does
                // not open the dialog.
                if (event.status_type == "PUTREFUNDRE" && event.errmsg.equals("续租成功")) {
                    CodeBean codeBean = (CodeBean) event.something;
                    if (codeBean != null) {
                        // When codeBean is null, business_no keeps its earlier value, possibly
                        // null; the dialog's confirm button checks for that.
                        business_no = codeBean.getBusiness_no();
                    }
                    if (sumMoney > 0) {
                        showCrad();
                    } else {
                        ToastUtil.ShowToast("续租金额小于或等于0元");
                    }
                }
                if (event.status_type == "CONFIRMPUTREFUNDRE" && event.errmsg.equals("续租成功")) {
                    // The home refresh, if a user id exists, then the switch to OrangeMainActivity
                    // and finish all run after the 1300 ms delay. The no-argument Handler binds to
                    // the thread delivering this event, which must have a Looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (userId != null && !userId.equals("")) {
                                new RefreshHomeTask(TAG, userId).start();
                            }
                            Intent intent = new Intent(ApplyRenewalActivity.this, OrangeMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 1300);
                }
                break;
        }
    }
    /**
     * The dialog collects the verification code. checkPwd is cleared on opening and set only when
     * input completes, so a code from an earlier dialog is not sent again. relat_butt_yue only
     * closes the dialog; relat_butt_crad closes it and confirms payment.
     */
    public void showCrad() {
        checkPwd = null;
        final View view = LayoutInflater.from(this).inflate(R.layout.pay_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(view);
        dialog.show();
        // The dialog's layout must hold a VerificationCodeInput under this id, or the cast fails.
        VerificationCodeInput vcInput = (VerificationCodeInput) view.findViewById(R.id.verificationCodeInput);
        // 设置完成监听
        vcInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                Logger.d("TAG", "完成输入：" + content);
                // onComplete fires only when every box is filled; a partial entry leaves checkPwd
                // null, and confirming then shows 验证码不能为空.
                checkPwd = content;
            }
        });

        view.findViewById(R.id.relat_butt_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.relat_butt_crad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the checks, and showCrad is only called on a
                // PUTREFUNDRE success. If a check fails here, the user has to tap go_pay_rela
                // again to get a new dialog.
                dialog.dismiss();
                if (checkPwd != null && checkPwd.length() > 0) {
                    if (business_no != null && business_no.length() > 0) {
                        ConfirmPayManager confirmPayManager = new ConfirmPayManager(TAG, ApplyRenewalActivity.this, promptDialog, 1);
                        confirmPayManager.getConfirmPayServer(checkPwd, business_no);
                    } else {
                        ToastUtil.ShowToast("订单异常请重新获取");
                    }
                } else {
                    ToastUtil.ShowToast("验证码不能为空");
                }
            }
        });
    }

    /**
     * Handles only what 1, whose obj must be a JSON string. ret_code 0000 counts as success: it
     * starts the home refresh at once and opens OrangeMainActivity after 1300 ms. 2008 with
     * result_pay PROCESSING only reports progress, and 2008 with any other result_pay does
     * nothing. Any other code reports failure with ret_msg.
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The cast throws ClassCastException if a what 1 message carries something other
                // than a String.
                String strRet = (String) msg.obj;

                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        if ("0000".equals(retCode)) {
                            // 此处表示交易成功
                            ToastUtil.ShowToast(retMsg);
                            // Unlike the CONFIRMPUTREFUNDRE path in onEvent, the refresh starts
                            // here before the delay, and only the screen switch waits.
                            if (userId != null && !userId.equals("")) {
                                new RefreshHomeTask(TAG, userId).start();
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(ApplyRenewalActivity.this, OrangeMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1300);

                            Logger.e(TAG, "支付成功,retMsg=" + retMsg);

                        } else if ("2008".equals(retCode)) {
                            String resulPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                // 交易处理中
                                ToastUtil.ShowToast(retMsg);
                                Logger.e(TAG, "支付处理中,retMsg=" + retMsg);
                            }
                        } else {
                            // 此处代表交易失败或发生异常
                            ToastUtil.ShowToast(retMsg);
                            Logger.e(TAG, "支付失败,retMsg=" + retMsg);
                        }
                    }
                    break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.reset nulls the bound views and unregister stops onEvent. promptDialog is
        // dismissed if initData created it, so it is not left showing over a destroyed activity.
        super.onDestroy();
        ButterKnife.reset(this);
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
