/*
 * Runs a timed evaluation animation and then sends the user to the highest-priority verification
 * step still missing, or on to the lease screen when none is missing. initView injects views,
 * registers for bus events and asks for the phone-state permission if it is not held. initData
 * starts a Timer whose background ticks post messages to mHandler; the handler advances the
 * progress ring and, after the last tick, calls initValue. initValue reads the status flags of the
 * user passed in the "data" extra and opens the matching screen; for identity it instead offers a
 * dialog, and a later bus event with status 1, handled by onEvent, leads to MainActivity.
 */
package com.zenlezo.funCircle.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.authreal.api.AuthBuilder;
import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.utils.IdentificationCardUtil;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.SystemUtil;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.CircleProgressBar;
import com.zenlezo.funCircle.view.CompletedView;
import com.xdja.progressbarlibrary.NiceProgressBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneEvaluateActivity extends BaseActivity {
    @InjectView(R.id.return_img)
    ImageView returnImg;

    @InjectView(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;
    @InjectView(R.id.seekbar)
    SeekBar seekbar;
    @InjectView(R.id.tv_equipment)
    TextView tvEquipment;
    @InjectView(R.id.finish)
    TextView finish;
    private int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ff5252")};
    private String userId;
    private PromptDialog promptDialog = null;
    /**
     * Shared application bus; registration in initView and unregistration in onDestroy bound when
     * onEvent can fire.
     */
    private EventBus eventBus = MyApplication.getmEventBus();

    private Intent intent;
    private Timer timer;
    private static final String TAG = "PhoneEvaluateActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_evaluate;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
        // 请求Android手机权限
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(PhoneEvaluateActivity.this, rationale).show();
                        }
                    })
                    .send();
        }


    }

    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        // Passed on to the identity verification builder; empty if no user id is stored.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");

        circleProgressBar.setProgress(100, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);

        startTimeTask();

    }

    /**
     * Ticks every 100 ms, starting at once, on the Timer's own thread, so it never touches views
     * and only posts what 0 or 1 to mHandler. Ticks that see index 0 through 99 post 0; the tick
     * that sees 100, about 10 s in, posts 1 and cancels the timer.
     */
    private void startTimeTask() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (index < 100) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                    timer.cancel();
                }
                index++;

            }
        }, 0, 100);
    }

    /**
     * Written on the Timer thread after each post and read in handleMessage on the main thread; it
     * ends at 101.
     */
    private int index = 0;

    /**
     * Built while the activity is constructed on the main thread, so it uses the main looper and
     * its callback may update views. Returning false lets the Handler's own handleMessage run
     * afterwards, which does nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 0) {
                // Shows index as it is at handling time, not at posting time, so a value may be
                // repeated or skipped.
                circleProgressView.setProgress(index);
            } else if (1 == msg.what) {
                tvEquipment.setText(SystemUtil.getSystemModel());
                initValue();
            }
            return false;
        }
    });

    /**
     * Runs once, on the last timer message. Without a "data" extra, or with no user in it, it
     * stops after the label change and the page stays open. Each status string must be non-null,
     * because equals is called on it.
     */
    private void initValue() {
        finish.setText("已评估");
        intent = getIntent();

        if (intent.hasExtra("data")) {
            dataBean = (HomeBean.DataBean) intent.getSerializableExtra("data");
            HomeBean.DataBean.UserBean userBean = dataBean.getUser();
            if (userBean != null) {

                String bankCardStatus = userBean.getBank_card_status();//银行卡
                String identityStatus = userBean.getIdentity_status();//身份证
                String jobStatus = userBean.getJob_status();//工作
                String jingdongStatus = userBean.getJingdong_status();//京东
                String operatorStatus = userBean.getOperator_status();//运营商
                String contactsStatus = userBean.getContacts_status();//联系人
                String zmrzStatus = userBean.getZmrz_status();//芝麻
                String taobao_status = userBean.getTaobao_status();//淘宝
                String msg = "";
                int type = 0;
                // Later checks overwrite msg and type, so the last failing check wins and bank
                // card has the highest priority. Example: with only operator and identity at "0",
                // type becomes 5 and then 2, so the identity toast and dialog result.
                if (taobao_status.equals("0") && jingdongStatus.equals("0")) {
                    msg = "淘宝京东都未认证,请至少选择一个认证!";
                    type = 5;
                }

                if (operatorStatus.equals("0")) {
                    msg = "运营商未认证,请认证";
                    type = 5;
                }
                if (zmrzStatus.equals("0")) {
                    msg = "芝麻信息未认证,请认证";
                    type = 5;
                }

                if (contactsStatus.equals("0")) {
                    msg = "联系人未认证,请认证";
                    type = 4;

                }
                if (jobStatus.equals("0")) {
                    msg = "工作信息未认证,请认证";
                    type = 3;
                }
                if (identityStatus.equals("0")) {
                    msg = "身份证未认证,请认证";
                    type = 2;
                }
                if (bankCardStatus.equals("0")) {
                    msg = "银行卡未认证,请认证";
                    type = 1;
                }
                // Only a failing check leaves text here; when every status passes, no toast shows
                // and type stays 0.
                if (!msg.equals("") && msg != null) {
                    ToastUtil.ShowToast(msg);
                }
                // Every branch except 2 opens a screen and closes this one; type 0 also forwards
                // dataBean to the lease screen.
                switch (type) {
                    case 0:
                        intent = new Intent(this, RecycleLeaseActivity.class);
                        intent.putExtra("data", dataBean);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        intent = new Intent(this, BankCradApproveActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                        onIdentificationCardShow();
                        break;
                    case 3:
                        intent = new Intent(this, WorkMessageActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 4:
                        intent = new Intent(this, RelationActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 5:
                        intent = new Intent(this, CertificationCenterActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }

        }
    }

    /**
     * The cancel button's listener is empty, so only confirm acts. It builds the verification
     * request from this activity, its name and userId, then starts OCR with liveness and passes a
     * notification address for the result.
     */
    private void onIdentificationCardShow() {
        PromptButton confirmButton = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {

                AuthBuilder builder = IdentificationCardUtil.getAuthBuilder(PhoneEvaluateActivity.this, "PhoneEvaluateActivity", userId);
                builder.isShowConfirm(true);
                builder.setPackageCode("TC008");
                builder.ocrLiveness(PhoneEvaluateActivity.this,
                        "http://app.example/servlet/current/authentication/NotifyResultProcessorAction?function=UpdateNotify");
            }
        });
        confirmButton.setFocusBacColor(Color.parseColor("#CA2E30"));
        promptDialog.showWarnAlert("身份证未认证,是否前往？", new PromptButton("取消", new PromptButtonListener() {

            @Override
            public void onClick(PromptButton button) {
            }
        }), confirmButton);
    }


    @Override
    protected void setListener() {
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reacts only to status 1 with the matching type: after a 1300 ms delay it opens MainActivity
     * and closes this page. All other events are ignored.
     */
    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                if ("SFZRZ".equals(event.status_type)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(PhoneEvaluateActivity.this, MainActivity.class);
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
        // The timer and its queued ticks stop before the views are reset.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        eventBus.unregister(this);
        // Null only if initData never ran.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            while (mCurrentProgress < mTotalProgress) {
                mCurrentProgress++;
                circleProgressView.setProgress(mCurrentProgress);
                try {
                    Thread.sleep(90);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvEquipment.setText(SystemUtil.getSystemModel());
            initValue();
        }
    }

    private int mTotalProgress = 100;
    private int mCurrentProgress = 0;
    private HomeBean.DataBean dataBean;
    @InjectView(R.id.progressbar1)
    NiceProgressBar progressbar1;
    @InjectView(R.id.circleProgressView)
    CompletedView circleProgressView;


}
