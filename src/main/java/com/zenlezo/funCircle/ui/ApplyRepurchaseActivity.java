/*
 * Lets a user pay off an order's remaining balance in two server steps joined by event-bus
 * callbacks. initData reads the order passed in the "data" extra and shows its unpaid amount. A
 * click on the pay row sends a repurchase request through PutRefundManager, and a successful
 * "PUTREFUND" event stores the returned business number and opens a code-entry dialog. The
 * dialog's card button sends the code and that number through ConfirmPayManager. A successful
 * "CONFIRMPUTREFUND" event then waits 1300 ms, refreshes the home data and moves to
 * OrangeMainActivity, and mHandler ends the same way when a payment result string reports success.
 */
package com.zenlezo.funCircle.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.CodeBean;
import com.zenlezo.funCircle.bean.OrderDatilBean;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.manage.ConfirmPayManager;
import com.zenlezo.funCircle.ui.manage.PutRefundManager;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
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

/**
 * @functin--申请回购
 */
public class ApplyRepurchaseActivity extends BaseActivity {

    @InjectView(R.id.applay_repurchase_title)
    ActivityTitleView applayRepurchaseTitle;
    @InjectView(R.id.repurchase_money)
    TextView repurchaseMoney;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.repurchase_phone)
    TextView repurchasePhone;
    @InjectView(R.id.constraint_money)
    TextView constraintMoney;
    @InjectView(R.id.go_pay_rela)
    RelativeLayout goPayRela;

    /**
     * Registered in initView and unregistered in onDestroy, so onEvent receives repurchase results
     * only while the activity is alive.
     */
    private EventBus eventBus = MyApplication.getmEventBus();
    private Intent intent;
    private OrderDatilBean orderDatilBean;
    private PromptDialog promptDialog;
    private PutRefundManager putRefundManager;
    /**
     * Stays 0 when the order has no data, which makes the pay click show the no-repurchase toast
     * instead of sending a request.
     */
    double sumMoney = 0;
    private String userId;//用户ID
    private String orderid;//订单ID
    /**
     * Filled only when the code input reports completion; the card button refuses to confirm while
     * it is null or empty.
     */
    private String checkPwd;
    /**
     * Comes from the CodeBean of a successful "PUTREFUND" event and is the second argument of the
     * confirm request.
     */
    private String business_no;
    /**
     * Built fresh on each click as "qhs" + current millis + "hg"; for example, millis 123 gives
     * "qhs123hg".
     */
    private String MchntOrdId;//商户订单号
    private static final String TAG = "ApplyRepurchaseActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_repurchase;
    }

    @Override
    protected void initView() {
        // Must run before any field access, since the view fields are null until injected.
        ButterKnife.inject(this);
        eventBus.register(this);
        intent = getIntent();
        // Falls back to "" when no user id is stored, which the click handler treats as not logged
        // in.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        promptDialog = new PromptDialog(this);

    }

    @Override
    protected void initData() {
        // Relies on intent having been read in initView; the "data" extra must hold an
        // OrderDatilBean, since getData is called on it directly.
        orderDatilBean = (OrderDatilBean) intent.getSerializableExtra("data");
        if (orderDatilBean.getData() != null) {
            orderid = orderDatilBean.getData().getId() + "";
            // parseDouble throws on a null or non-numeric string; for "150.5" sumMoney becomes
            // 150.5 and the views show "￥150.5", while "150" shows "￥150.0".
            sumMoney = Double.parseDouble(orderDatilBean.getData().getUn_repay_money());
            //剩余应还金额
            repurchaseMoney.setText("￥" + sumMoney);
            // The phone view shows the same amount as repurchaseMoney, not a phone number.
            repurchasePhone.setText("￥" + sumMoney);
            constraintMoney.setText("￥" + orderDatilBean.getData().getOverdue_money());

        }
    }


    @OnClick(R.id.go_pay_rela)
    public void onViewClicked(View view) {
        // The checks run in the order user id, order id, amount, and only the first failing one
        // shows its toast.
        switch (view.getId()) {
            case R.id.go_pay_rela:
                if (userId != null && !userId.equals("")) {
                    if (orderid != null && !orderid.equals("")) {
                        if (sumMoney > 0) {
                            // A new manager is built on each click; its reply comes back as a
                            // "PUTREFUND" event in onEvent rather than as a return value.
                            putRefundManager = new PutRefundManager(TAG, this, promptDialog, 2);
                            // This order number and the amount are sent with two empty trailing
                            // arguments; the amount goes out as String.valueOf(sumMoney), so 150.5
                            // is sent as "150.5".
                            MchntOrdId = "qhs" + System.currentTimeMillis() + "hg";
                            //生成商户订单号
                            putRefundManager.getPutRefundServer(userId, orderid, String.valueOf(sumMoney), MchntOrdId,"","");
                        } else {
                            ToastUtil.ShowToast("无需回购");
                        }
                    } else {
                        ToastUtil.ShowToast("订单ID未找到,未能回购");
                    }
                } else {
                    ToastUtil.ShowToast("用户ID未找到,请重新登录");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        applayRepurchaseTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Shows the code-entry pay dialog; only the card row can lead to confirmation, while the
     * balance row just closes the dialog.
     */
    public void showCrad() {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(view);
        dialog.show();
        VerificationCodeInput verCodeInput = (VerificationCodeInput) view.findViewById(R.id.verificationCodeInput);//验证码输入框
        verCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {//该回调函数在验证码输入完成后执行
                Logger.d("TAG", "完成输入");
                // Stored in a field, so a code completed in an earlier dialog is still used if the
                // new one is left incomplete.
                checkPwd = content;
            }
        });
        RelativeLayout buttYue = (RelativeLayout) view.findViewById(R.id.relat_butt_yue);//余额支付
        buttYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RelativeLayout buttCrad = (RelativeLayout) view.findViewById(R.id.relat_butt_crad);
        buttCrad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the checks, so a failed check leaves only a toast and
                // the user must start again from the pay click.
                dialog.dismiss();
                if (checkPwd != null && checkPwd.length() > 0) {
                    if (business_no != null && business_no.length() > 0) {
                        ConfirmPayManager confirmPayManager = new ConfirmPayManager(TAG, ApplyRepurchaseActivity.this, promptDialog, 2);
                        confirmPayManager.getConfirmPayServer(checkPwd, business_no);
                        //确认回购
                    } else {
                        ToastUtil.ShowToast("流水号异常请重新获取");
                    }
                } else {
                    ToastUtil.ShowToast("验证码不能为空");
                }

            }
        });
    }

    /**
     * Only status 1 is acted on; within it, status_type selects the request reply or the
     * confirmation reply, and each one also needs errmsg "回购成功".
     */
    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                if (event.status_type == "PUTREFUND") {
                    if (event.errmsg.equals("回购成功")) {
                        CodeBean codeBean = (CodeBean) event.something;
                        // When the bean is null, business_no keeps its earlier value, null on the
                        // first round, so the card button later reports the number as abnormal.
                        if (codeBean != null) {
                            business_no = codeBean.getBusiness_no();
                        }
                        if (sumMoney > 0) {
                            showCrad();
                        } else {
                            ToastUtil.ShowToast("回购金额小于或等于0元");
                        }
                    }
                }

                if (event.status_type == "CONFIRMPUTREFUND") {
                    if (event.errmsg.equals("回购成功")) {
                        // The 1300 ms delay leaves the result on screen briefly before this
                        // activity closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userId != null && !userId.equals("")) {
                                    // The home refresh is skipped without a user id, but
                                    // navigation and finish still happen.
                                    new RefreshHomeTask(TAG, userId).start();
                                }
                                Intent intent = new Intent(ApplyRepurchaseActivity.this, OrangeMainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 1300);
                    }
                }
                break;
            default:
                break;
        }
    }





    /**
     * Handles messages whose what is 1 and whose obj is a payment result string carrying ret_code,
     * ret_msg and result_pay.
     */
    private Handler mHandler = createHandler();
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {

                String strRet = (String) msg.obj;
                switch (msg.what){
                    case 1:
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // "0000" is success and ends like a confirmed repurchase; "2008" shows a
                        // toast only when result_pay is "PROCESSING", ignoring letter case; any
                        // other code shows ret_msg as a failure.
                        if ("0000".equals(retCode)) {
                            ToastUtil.ShowToast(retMsg);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (userId != null && !userId.equals("")) {
                                        new RefreshHomeTask(TAG, userId).start();
                                    }
                                    Intent intent = new Intent(ApplyRepurchaseActivity.this, OrangeMainActivity.class);
                                    startActivity(intent);
                                    finish();

                                }
                            }, 1300);
                            Logger.e(TAG, "支付成功" + "retMsg=" + retMsg);

                        } else if("2008".equals(retCode)) {
                            // 处理中

                            String resulPay = objContent.optString("result_pay");
                            if("PROCESSING".equalsIgnoreCase(resulPay)){
                                ToastUtil.ShowToast(retMsg);
                                Logger.e(TAG, "支付处理中"+"retMsg="+retMsg);
                            }

                        }else{
                            ToastUtil.ShowToast(retMsg);
                            Logger.e(TAG, "支付失败"+"retMsg="+retMsg);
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
        super.onDestroy();
        // Nulls the injected view fields, and unregistering then stops further events from
        // reaching this destroyed activity.
        ButterKnife.reset(this);
        eventBus.unregister(this);
        if (promptDialog != null)
            promptDialog.dismiss();
    }
}
