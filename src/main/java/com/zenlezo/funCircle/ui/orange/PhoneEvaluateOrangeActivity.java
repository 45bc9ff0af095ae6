/*
 * Shows a device-evaluation screen whose circular progress is driven by a timer. A background
 * Timer ticks every 100 ms and posts messages to a main-thread Handler. The Handler advances the
 * CompletedView and, after the hundredth step, shows the device model, marks the evaluation done
 * and replaces this screen with OrangeMainActivity. The activity also subscribes to the shared
 * EventBus, so a successful identity-card event leads to the same main screen after a short delay.
 */
package com.zenlezo.funCircle.ui.orange;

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

public class PhoneEvaluateOrangeActivity extends BaseActivity {
    private static final String TAG = "PhoneEvaluateActivity";
    @InjectView(R.id.return_img)
    ImageView returnImg;
    private int[] colors = new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ff5252")};
    private Intent intent;
    private PromptDialog promptDialog = null;
    /**
     * This is the same application-wide bus that IdentificationCardUtil posts to, and registering
     * on it lets onEvent receive those results.
     */
    private EventBus eventBus = MyApplication.getmEventBus();
    @InjectView(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;
    @InjectView(R.id.circleProgressView)
    CompletedView circleProgressView;
    @InjectView(R.id.seekbar)
    SeekBar seekbar;
    @InjectView(R.id.tv_equipment)
    TextView tvEquipment;
    /**
     * Tick counter written on the Timer thread and read by the Handler on the main thread; it ends
     * at 101.
     */
    private int index = 0;
    @InjectView(R.id.finish)
    TextView finish;
    @InjectView(R.id.progressbar1)
    NiceProgressBar progressbar1;
    private Timer timer;
   private HomeBean.DataBean dataBean;
   private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_evaluate;
    }

    @Override
    protected void initView() {
        // Views must be bound before the timer starts, because the handler writes to
        // circleProgressView and tvEquipment.
        ButterKnife.inject(this);
        eventBus.register(this);
        // The permission is only requested, not awaited: the timer below starts whether or not it
        // is granted, and request code 100 tags this request.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(PhoneEvaluateOrangeActivity.this, rationale).show();
                        }
                    }).send();
        }
        startTimeTask();
    }


    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        // Holds the stored user id, or an empty string when none was saved; the identity-card flow
        // receives it later.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        circleProgressBar.setProgress(100, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    private int mTotalProgress = 100;
    private int mCurrentProgress = 0;

    /**
     * Alternative progress driver: it raises mCurrentProgress from 0 to 100 with a 90 ms sleep per
     * step, about 9 seconds, then shows the model and finishes as message 1 does.
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            while (mCurrentProgress < mTotalProgress) {
                mCurrentProgress += 1;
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

    /**
     * The Handler is created during field initialization on the main thread, so messages sent from
     * the Timer thread are handled there and may touch views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Uses index as it reads when the message is handled, which may already be a step
                // past the tick that sent it.
                circleProgressView.setProgress(index);
            } else if (1 == msg.what) {
                tvEquipment.setText(SystemUtil.getSystemModel());
                initValue();
            }
            return false;
        }
    });

    private void startTimeTask() {
        timer = new Timer();
        // The first tick fires at 0 ms and later ticks every 100 ms. Ticks that see index 0 to 99
        // send message 0. The tick that sees 100, about 10 seconds in, sends message 1 and cancels
        // the timer, so initValue runs once.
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
     * Marks the evaluation done, opens OrangeMainActivity and finishes this screen so that Back
     * does not return to it.
     */
    private void initValue() {
        finish.setText("已评估");
        intent = new Intent(this, OrangeMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Asks whether to start identity-card verification; cancel only closes the prompt. Confirm
     * builds an AuthBuilder tied to this screen's tag and user id, enables the confirm page, sets
     * the package code and starts OCR with liveness. The outcome arrives as an EventBus event.
     */
    private void onIdentificationCardShow() {
        PromptButton cancelButton = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
            }
        });
        PromptButton confirmButton = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                AuthBuilder authBuilder = IdentificationCardUtil.getAuthBuilder(PhoneEvaluateOrangeActivity.this, TAG, userId);
                authBuilder.isShowConfirm(true);
                authBuilder.setPackageCode("TC008");
                authBuilder.ocrLiveness(PhoneEvaluateOrangeActivity.this, "http://auth.example/servlet/current/authentication/NotifyResultProcessorAction?function=UpdateNotify");
            }
        });
        confirmButton.setFocusBacColor(Color.parseColor("#CA2E30"));
        promptDialog.showWarnAlert("身份证未认证,是否前往？", cancelButton, confirmButton);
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
     * 事件处理
     *
     * @param event
     */
    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case MyEvents.status_ok:
                if (event.status_type == MyEvents.SFZRZ) {
                    // Opens OrangeMainActivity and finishes this screen 1.3 seconds after a
                    // successful SFZRZ event; other statuses and types are ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(PhoneEvaluateOrangeActivity.this, OrangeMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 1300);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and queued messages are stopped before the views are nulled, so no late tick
        // or message writes to a reset field.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
