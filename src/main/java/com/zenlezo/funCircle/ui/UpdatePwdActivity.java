/*
 * Lets the user whose id is stored in preferences change their password. The old password, the new
 * one and a repeat of it are typed into three fields, each with an eye icon that toggles between
 * masked and plain text. The commit click checks the input and hands the user id and both
 * passwords to UpdatePwdManager along with the shared PromptDialog. A MyEvents with status 1 and
 * type UpdatePWD on the EventBus then closes the screen after a delay. onDestroy undoes the bus
 * registration made in initView and dismisses the dialog.
 */
package com.zenlezo.funCircle.ui;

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
import com.zenlezo.funCircle.ui.manage.UpdatePwdManager;
import com.zenlezo.funCircle.utils.ACharmUtils;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdatePwdActivity extends BaseActivity {

    private static final String TAG = "UpdatePwdActivity";
    @InjectView(R.id.modify_pwd_title)
    ActivityTitleView modifyPwdTitle;
    @InjectView(R.id.img_zc_pwd_logo)
    ImageView imgZcPwdLogo;
    @InjectView(R.id.editText_old_password)
    EditText editTextOldPassword;
    @InjectView(R.id.imageView_eye)
    ImageView imageViewEye;
    @InjectView(R.id.img_pwd__re)
    ImageView imgPwdRe;
    /**
     * Holds the new password, while editTextNewPwdRe below holds its repeat; the commit branch
     * reads them in that order.
     */
    @InjectView(R.id.editText_register_pwd_re)
    EditText editTextRegisterPwdRe;
    @InjectView(R.id.imageView_eye_re)
    ImageView imageViewEyeRe;
    @InjectView(R.id.img_new_pwd_re)
    ImageView imgNewPwdRe;
    @InjectView(R.id.editText_new_pwd_re)
    EditText editTextNewPwdRe;
    @InjectView(R.id.imageView_eye_new_re)
    ImageView imageViewEyeNewRe;


    protected EventBus eventBus = EventBus.getDefault();

    /**
     * Read once from the default shared preferences in initView, with an empty string when no
     * userID is stored.
     */
    private String userId;
    /**
     * Created in initData and passed to each UpdatePwdManager; onDestroy dismisses it if it was
     * created.
     */
    PromptDialog promptDialog = null;

    /**
     * Each flag mirrors one field's state and is flipped on every eye click, together with that
     * field's icon and transformation method.
     */
    private boolean mbDisplayFlg = false;// true为显示密码,false为隐藏
    private boolean mbDisplayFlg2 = false;// true为显示密码,false为隐藏
    private boolean mbDisplayFlg3 = false;// true为显示密码,false为隐藏

    @Override
    protected int getLayoutId() {

        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");

    }

    @Override
    protected void initData() {

        promptDialog = new PromptDialog(UpdatePwdActivity.this);
    }

    @Override
    protected void setListener() {
        modifyPwdTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdatePwdActivity.this.finish();
            }
        });
    }

    /**
     * All four clickable views share this method, and the view id picks the branch.
     */
    @OnClick({R.id.imageView_eye, R.id.imageView_eye_re, R.id.btn_commit, R.id.imageView_eye_new_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_eye:

                // Shown text is masked again with the closed-eye icon, and masked text is revealed
                // with the open-eye icon; the other two eye branches follow the same pattern for
                // their fields.
                if (mbDisplayFlg) {
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
                    editTextOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mbDisplayFlg = false;
                } else {
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
                    editTextOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mbDisplayFlg = true;
                }

                // Requests a redraw so the new transformation shows at once.
                editTextOldPassword.postInvalidate();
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
            case R.id.btn_commit:
                // If the old or the new password fails isNotNull, nothing is sent and no message
                // is shown. The new password and its repeat must match exactly.
                String Oldpwd = editTextOldPassword.getText().toString();
                String newpwd = editTextRegisterPwdRe.getText().toString();
                String newrecode = editTextNewPwdRe.getText().toString();
                if (ACharmUtils.isNotNull(Oldpwd) && ACharmUtils.isNotNull(newpwd)) {
                    if (newpwd.equals(newrecode)) {
                        // A new manager is built for each commit, so repeated taps each send their
                        // own request.
                        UpdatePwdManager updateManager = new UpdatePwdManager(TAG, this, promptDialog);
                        updateManager.getUpdatePwdServer(userId, Oldpwd, newpwd);
                    } else {
                        // A mismatch is the only input failure here that shows a message.
                        ToastUtil.ShowToast("密码不一致");
                    }
                }
                break;

            case R.id.imageView_eye_new_re:

                if (mbDisplayFlg3) {
                    imageViewEyeNewRe.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
                    editTextNewPwdRe.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mbDisplayFlg3 = false;
                } else {
                    imageViewEyeNewRe.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
                    editTextNewPwdRe.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mbDisplayFlg3 = true;
                }

                editTextNewPwdRe.postInvalidate();
                break;
        }
    }


    /**
     * 处理关于界面的消息事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(MyEvents event) {

        switch (event.status) {

            case 1:
                // The screen closes 1500 ms after the event rather than at once.
                if (event.status_type == "UpdatePWD") {
                    new Handler().postDelayed(new Runnable() {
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
        // Pairs with the register call in initView; the dialog is dismissed too because it belongs
        // to this activity.
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
