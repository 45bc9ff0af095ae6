/*
 * Feedback screen: the user types text into a multi-line editor and presses the button, which
 * validates the text, checks the network and the stored user id, then hands the submission to
 * OpinionManger. The result comes back as a MyEvents on the default EventBus, and an OPINION event
 * with status 1 closes the screen after a short delay. setListener and onViewClicked use fields
 * filled by ButterKnife in initView and by initData, so those must run first. Bus registration
 * made in initView is undone in onDestroy.
 */
package com.zenlezo.funCircle.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.ui.manage.OpinionManger;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LinesEditView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpinionActivity extends BaseActivity {
    private static final String TAG = "OpinionActivity";
    @InjectView(R.id.opinion_title)
    ActivityTitleView opinionTitle;
    @InjectView(R.id.edit_opinion)
    LinesEditView editOpinion;
    @InjectView(R.id.button_opinion)
    Button buttonOpinion;
    /**
     * Read once in initData from the default shared preferences. An empty string means no stored
     * login and blocks every submit.
     */
    String userId;
    PromptDialog promptDialog;
    OpinionManger opinionManger;
    protected EventBus eventBus = EventBus.getDefault();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
    }

    @Override
    protected void initData() {

        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        promptDialog = new PromptDialog(this);
        // The manager receives this activity's PromptDialog, the same one onDestroy dismisses.
        opinionManger = new OpinionManger(TAG, this, promptDialog);

    }

    @Override
    protected void setListener() {
        opinionTitle.setReturnListener(new View.OnClickListener() {/*返回*/
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.button_opinion)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_opinion:
                String contentText = editOpinion.getContentText();
                // Accepts 1 to 300 characters.
                if (contentText == null || contentText.equals("") || contentText.length() > 300) {
                    ToastUtil.ShowToast("意见反馈格式不正确(不允许为空以及超出300字)");
                    break;
                } else {
                    // Checks run in order: text length first, then network (error shown on the
                    // prompt dialog), then user id (a toast asking to log in again). Only when all
                    // pass is the request sent. Example: 301 characters stop at the first check
                    // and no network call is made.
                    if (InternetUtils.isNetWorkAvailable()) {
                        if (userId != null && !userId.equals("")) {
                            opinionManger.getOpinionServer(userId, contentText);
                        } else ToastUtil.ShowMainToast("ID未找到，重新登录再试");
                    } else {
                        promptDialog.showError("请检查您的网络");
                    }
                }


                break;
        }
    }
    @Subscribe
    public void onEvent(MyEvents event) {
        // Events of other types fall through untouched. Status values other than 1 leave the
        // screen open so the user can edit and resend.
        switch (event.status_type) {
            case "OPINION":
                if (event.status == 1) {
                    // finish runs 1300 ms after a successful OPINION event rather than at once.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            finish();
                        }
                    }, 1300);
                }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // promptDialog is still null if initData never ran, so dismiss is guarded.
        if (promptDialog != null) {

            promptDialog.dismiss();
        }
        // Stops further events from reaching this destroyed instance. The matching register call
        // is in initView.
        eventBus.unregister(this);
    }
}
