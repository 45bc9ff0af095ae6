/*
 * One form serves two flows, chosen by the "type" extra. Type 2 hides the password and referrer
 * fields and hands the phone and code on to ForgetPwdActivity; any other value registers through
 * RegisteredManager. Both flows request the SMS code through SMSManager with a flow-specific
 * constant and start a 60-second countdown on the send button. Registration success arrives as an
 * EventBus event that closes the screen after a short pause.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.ui.manage.RegisteredManager;
import com.zenlezo.funCircle.ui.manage.SMSManager;
import com.zenlezo.funCircle.utils.ACharmUtils;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.TimeCount;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Step one of register (extra "type" 1: phone, SMS code, password, referrer) and of the password
 * reset (type 2: phone and SMS code, then ForgetPwdActivity).
 */
public class RegisteredOneActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RegisteredOneActivity";
    ActivityTitleView registeredTitle;
    EditText editPhone;
    EditText editSms;
    Button btnSendSms;
    EditText editPwd;
    EditText editReferrer;
    Button btnCommit;
    /**
     * Created in initData, passed to RegisteredManager and dismissed in onDestroy.
     */
    PromptDialog promptDialog = null;
    protected EventBus eventBus = EventBus.getDefault();
    /**
     * 2 means password reset; 1, the default when no extra is given, and any other value take the
     * register path.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered_one;
    }

    @Override
    protected void initView() {
        registeredTitle = (ActivityTitleView) findViewById(R.id.registered_title);
        editPhone = (EditText) findViewById(R.id.registered_edit_phone);
        editSms = (EditText) findViewById(R.id.registered_edit_sms);
        btnSendSms = (Button) findViewById(R.id.registered_btn_send_sms);
        editPwd = (EditText) findViewById(R.id.registered_edit_pwd);
        editReferrer = (EditText) findViewById(R.id.registered_edit_referrer);
        btnCommit = (Button) findViewById(R.id.registered_btn_commit);
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        // Read before the labels are set, because the branch below depends on it.
        type = getIntent().getIntExtra("type", 1);
        TextView titleText = (TextView) findViewById(R.id.registered_title_text);
        if (type == 2) {
            // The reset only needs the phone and its SMS code here; the new password comes next.
            titleText.setText("找回密码");
            editPwd.setVisibility(View.GONE);
            editReferrer.setVisibility(View.GONE);
            btnCommit.setText("下一步");
        } else {
            titleText.setText("注册");
            btnCommit.setText("注册");
        }
    }

    @Override
    protected void setListener() {
        registeredTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSendSms.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read once for both buttons and trimmed, so spaces around the number do not fail the
        // phone check.
        String phone = editPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.registered_btn_send_sms:
                // Only a number that passes isiphone gets a code request and a countdown.
                if (ACharmUtils.isiphone(phone, this)) {
                    // The constant tells SMSManager which flow the code is for: the reset one for
                    // type 2, the register one otherwise.
                    new SMSManager(TAG, this, type == 2 ? SMSManager.GSDFindBackPwdSendMsg : SMSManager.GSDAPPRegisterSendMsg).getSMSServer(phone);
                    // 60000 ms in 1000 ms ticks gives 60 steps. The countdown starts as soon as
                    // the request is issued, not when the server answers.
                    new TimeCount(60000, 1000, btnSendSms, "重新获取").start();
                }
                break;
            case R.id.registered_btn_commit:
                String sms = editSms.getText().toString().trim();
                // The phone is checked again on commit, since it may have changed after the code
                // was sent.
                if (!ACharmUtils.isiphone(phone, this)) {
                    break;
                }
                if (!ACharmUtils.isNotNull(sms)) {
                    ToastUtil.ShowToast("请输入短信验证码");
                    break;
                }
                // On the reset path the code is not checked here; it travels with the phone to
                // ForgetPwdActivity, and this screen finishes so Back skips it.
                if (type == 2) {
                    Intent intent = new Intent(this, ForgetPwdActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("sms", sms);
                    startActivity(intent);
                    finish();
                } else {
                    // Not trimmed, unlike the other fields, so leading and trailing spaces count
                    // as part of the password.
                    String pwd = editPwd.getText().toString();
                    if (!ACharmUtils.isNotNull(pwd)) {
                        ToastUtil.ShowToast("请输入密码");
                        break;
                    }
                    // The referrer is optional; an empty value is sent as it is.
                    String referrer = editReferrer.getText().toString().trim();
                    // Same fixed channel as the login.
                    new RegisteredManager(TAG, this, promptDialog).getRegisteredServer(phone, pwd, sms, referrer, "android", "xiaomi");
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 5:
                // Only a status-5 REGISTERED event closes the form; every other event leaves it
                // open for another try.
                if (event.status_type == "REGISTERED") {
                    // Back to the login screen once the message has been seen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregister the bus stops calling onEvent on this finished screen.
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
