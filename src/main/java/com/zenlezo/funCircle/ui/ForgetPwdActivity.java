/*
 * Takes a new password twice plus a locally drawn image code, checks them against each other and
 * against the phone number and SMS code from the launch intent, and passes valid input to
 * ForgetPwdManager. verifycode draws a fresh image and keeps its lowercase text, and the submit
 * case compares the typed code with that kept text. The eye icons switch each password box between
 * masked and plain text. Completion arrives as an EventBus event, after which the screen closes
 * after a short delay; onDestroy unregisters and dismisses the dialog.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.ui.manage.ForgetPwdManager;
import com.zenlezo.funCircle.utils.ACharmUtils;
import com.zenlezo.funCircle.utils.Code;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPwdActivity extends BaseActivity {
    private static final String TAG = "ForgetPwdActivity";

    @InjectView(R.id.forget_password_title)
    ActivityTitleView forgetPasswordTitle;
    @InjectView(R.id.editText_register_pwd)
    EditText editTextRegisterPwd;
    @InjectView(R.id.imageView_eye)
    ImageView imageViewEye;
    @InjectView(R.id.img_pwd__re)
    ImageView imgPwdRe;
    @InjectView(R.id.editText_register_pwd_re)
    EditText editTextRegisterPwdRe;
    @InjectView(R.id.imageView_eye_re)
    ImageView imageViewEyeRe;
    @InjectView(R.id.editText_image_code)
    EditText editTextImageCode;
    @InjectView(R.id.verifycodeview)
    ImageView verifycodeview;
    protected EventBus eventBus = EventBus.getDefault();
    PromptDialog promptDialog = null;

    /**
     * phone1 and sms come from the launch extras "phone" and "sms". Each is null if the caller did
     * not supply it.
     */
    String phone1;
    String sms;
    /**
     * Holds the lowercase text of the image currently shown. It is "" until initData draws the
     * first image.
     */
    String verifycode = "";
    /**
     * mbDisplayFlg is true while the first password box shows plain text; mbDisplayFlg2 does the
     * same for the repeat box.
     */
    private boolean mbDisplayFlg = false;
    private boolean mbDisplayFlg2 = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
    }

    @Override
    protected void initData() {

        promptDialog = new PromptDialog(this);
        Intent intent = getIntent();
        phone1 = intent.getStringExtra("phone");//手机号
        sms = intent.getStringExtra("sms");//短信

        // Draws the first image so the submit check has a code to compare against.
        verifycode();
    }


    private void verifycode() {
        verifycodeview.setImageBitmap(Code.getInstance().getBitmap());
        // Both values come from the same Code instance. The code is lowercased so the submit
        // comparison ignores case: a shown code "aB3x" is stored as "ab3x", and a typed "AB3X"
        // also becomes "ab3x" and matches.
        verifycode = Code.getInstance().getCode().toLowerCase();

    }

    @Override
    protected void setListener() {
        forgetPasswordTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @OnClick({R.id.imageView_eye, R.id.imageView_eye_re, R.id.verifycodeview, R.id.btn_commit})
    public void onViewClicked(View view) {
        String pwd;
        String repwd;
        String img_code;
        switch (view.getId()) {
            case R.id.imageView_eye:
                // When the box is showing plain text, the first branch masks it again and shows
                // the closed eye. Otherwise the box switches to plain text and the open eye.
                if (mbDisplayFlg) {
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
                    editTextRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mbDisplayFlg = false;
                } else {
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
                    editTextRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mbDisplayFlg = true;
                }
                // Requests a redraw so the new transformation shows at once.
                editTextRegisterPwd.postInvalidate();
                break;
            case R.id.imageView_eye_re:
                if (mbDisplayFlg2) {
                    imageViewEyeRe.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
                    editTextRegisterPwdRe.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mbDisplayFlg2 = false;
                } else {
                    imageViewEyeRe.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
                    editTextRegisterPwdRe.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mbDisplayFlg2 = true;
                }
                editTextRegisterPwdRe.postInvalidate();
                break;
            case R.id.verifycodeview:
                // Replaces both the picture and the stored code, so a code typed for the old image
                // no longer matches.
                verifycode();
                break;
            case R.id.btn_commit:
                pwd = editTextRegisterPwd.getText().toString();
                repwd = editTextRegisterPwdRe.getText().toString();
                img_code = editTextImageCode.getText().toString().toLowerCase();

                // Checks run in order: phone number, matching passwords, image code, then SMS
                // code, and the first one that fails decides the toast. A failed phone check shows
                // no toast in this method.
                if (ACharmUtils.isiphone(phone1, this)) {
                    // Two empty passwords are equal and pass this step, because no length rule is
                    // applied here.
                    if (pwd.equals(repwd)) {
                        // The length check rejects an empty typed code even while verifycode is
                        // still "".
                        if (img_code.length() > 0 && img_code.equals(verifycode)) {
                            if (ACharmUtils.isNotNull(sms)) {
                                // A new manager is built for each submit, and every one of them
                                // shares promptDialog.
                                ForgetPwdManager forgetManager = new ForgetPwdManager("ForgetPwdActivity", this, promptDialog);
                                forgetManager.getForgetPwdServer(phone1, pwd, sms);
                            } else {
                                ToastUtil.ShowToast("请重新获取短信验证码");
                            }
                        } else {
                            ToastUtil.ShowToast("图形验证码有误");
                        }
                    } else {
                        ToastUtil.ShowToast("密码不一致");
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            // Only status 5 with status_type "REGISTERED" closes the screen; other events are
            // ignored.
            case 5:
                if (event.status_type == "REGISTERED") {
                    // The Handler uses the looper of the thread that delivers the event, and
                    // finish runs 1500 ms later.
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
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events, and dismissing the dialog keeps its window from
        // outliving the activity.
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
