/*
 * Drives a login screen with a captcha image built by Code, a password-visibility toggle and a
 * login button. On login it checks the phone number and captcha, then hands phone, password,
 * channel and code to LandingManager. The outcome is handled in onEvent from the default EventBus:
 * a login event stores the mobile number and user id in shared preferences and moves to
 * PhoneEvaluateOrangeActivity. Register and forgot-password both open RegisteredOneActivity, told
 * apart by a "type" extra. initView injects the views, registers for events and creates the prompt
 * dialog, so it must precede initData and setListener, which use those views.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.LandingBean;
import com.zenlezo.funCircle.ui.manage.LandingManager;
import com.zenlezo.funCircle.ui.orange.PhoneEvaluateOrangeActivity;
import com.zenlezo.funCircle.utils.ACharmUtils;
import com.zenlezo.funCircle.utils.Code;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity{
    private static final String TAG = "LoginActivity";
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.et_verify)
    EditText etVerify;
    @InjectView(R.id.rimg_verify_code)
    ImageView rimgVerifyCode;
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @InjectView(R.id.tv_register)
    TextView tvRegister;
    @InjectView(R.id.img_pwd_status)
    ImageView imgPwdStatus;
    @InjectView(R.id.login_title)
    ActivityTitleView loginTitle;
    /**
     * Lower-cased text of the captcha currently shown, compared with the lower-cased input so the
     * check ignores case.
     */
    private String verifycode;
    /**
     * Shared by the register and forgot-password branches, each of which overwrites it before
     * starting.
     */
    private Intent intent;
    /**
     * True while the password is shown as plain text; it starts false, so the first tap on the eye
     * icon reveals it.
     */
    private boolean mbDisplayFlg = false;
    /**
     * Created in initView, handed to every LandingManager, and dismissed in onDestroy.
     */
    PromptDialog promptDialog = null;
    protected EventBus eventBus = EventBus.getDefault();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        // Pairs with unregister in onDestroy; without it onEvent would never receive the login
        // result.
        eventBus.register(this);
        promptDialog =new PromptDialog(LoginActivity.this);
    }

    @Override
    protected void initData() {
        verifycode();
    }

    /**
     * 生成验证码
     */
    private void verifycode() {
        // Reads the image and its text from the same Code instance, so the login check compares
        // against the captcha the user sees.
        rimgVerifyCode.setImageBitmap(Code.getInstance().getBitmap());
        verifycode = Code.getInstance().getCode().toLowerCase();
    }

    @Override
    protected void setListener() {
        //返回
        loginTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.img_pwd_status, R.id.rimg_verify_code, R.id.tv_login, R.id.tv_forget_password, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_pwd_status:
                // Each tap flips between masked and plain text and swaps the eye icon to match,
                // keeping mbDisplayFlg in step.
                if (mbDisplayFlg) {
                    imgPwdStatus.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
                    //设置EditText文本为隐藏的
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mbDisplayFlg = false;
                } else {
                    imgPwdStatus.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
                    //设置EditText文本为可见的
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mbDisplayFlg = true;
                }
                etPassword.postInvalidate();
                break;

                //替换验证码
            case R.id.rimg_verify_code:
                // A tap replaces both image and stored text, so an answer typed for the previous
                // image no longer matches.
                verifycode();
                break;
                // 登陆
            case R.id.tv_login:
                String phone = etPhone.getText().toString();
                // Lower-casing lets input like "AbC7" match a stored "abc7".
                String code = etVerify.getText().toString().toLowerCase();
                String pwd = etPassword.getText().toString();
                String channel="xiaomi";
                // The captcha checks run only when ACharmUtils.isiphone accepts the number; this
                // branch shows no message of its own otherwise.
                if(ACharmUtils.isiphone(phone,this)) {

                           // Empty input asks for a code, and a wrong code shows an error without
                           // refreshing the captcha. The password is not checked here before the
                           // request.
                           if (ACharmUtils.isNotNull(code)){
                               if (code.equals(verifycode)) {
                                   // A new LandingManager is built on each valid tap, sharing this
                                   // screen's prompt dialog.
                                   LandingManager landingManager=new LandingManager(TAG,LoginActivity.this,promptDialog);
                                   landingManager.getLoginServer(phone,pwd,channel,code);

                               } else {
                                   ToastUtil.ShowToast("验证码有误");
                               }
                           }else {
                               ToastUtil.ShowToast("请输入验证码");
                           }

                }
                break;

            //注册
            case R.id.tv_register:

                intent = new Intent(LoginActivity.this,RegisteredOneActivity.class);
                // Type 1 opens the flow for registering, while the forgot-password branch sends
                // type 2 to the same activity.
                intent.putExtra("type",1);
                startActivity(intent);
                break;

            //忘记密码
            case R.id.tv_forget_password:
                intent = new Intent(LoginActivity.this,RegisteredOneActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }



    @Subscribe
    public void onEvent(MyEvents event) {
        int status = event.status;
        switch (status) {
            case 5:
                if (event.status_type == "LOGIN") {
                    LandingBean landingBean= (LandingBean) event.something;
                    // Stores the mobile number under "accountname" and the user id under "userID",
                    // committing each write separately.
                    SPUtils.getInstance().getDefaultCKEditor().putString("accountname",landingBean.getData().getMobile()).commit();
                    SPUtils.getInstance().getDefaultCKEditor().putString("userID",landingBean.getData().getUser_id()).commit();
                    // After 1300 ms it opens PhoneEvaluateOrangeActivity and finishes, so back
                    // does not return to the login screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(LoginActivity.this, PhoneEvaluateOrangeActivity.class);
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
        // The dialog is dismissed so it does not outlive the activity, and unregistering stops
        // events from reaching a destroyed screen.
        if (promptDialog!=null){
            promptDialog.dismiss();
        }
        eventBus.unregister(this);
    }
}
