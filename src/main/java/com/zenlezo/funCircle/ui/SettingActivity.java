/*
 * Shows the settings screen: two rows open the password and about screens, and the exit button
 * asks for confirmation before logging out. initView sets the row icons and creates promptDialog,
 * which ESC relies on. On confirm, a loading prompt shows, and 900 ms later an EventBus event with
 * status 1 is posted. The screen then finishes, the stored userID and accountname are removed, the
 * cache is cleared and the login screen starts.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LineControllerView;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class SettingActivity extends BaseActivity  {
    @InjectView(R.id.modify_pwd)
    LineControllerView modifyPwd;
    @InjectView(R.id.about_us)
    LineControllerView aboutUs;
    @InjectView(R.id.head_id)
    ActivityTitleView headId;

    private PromptDialog promptDialog;

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        // The icons are set here, after injection, because the row fields are null until it runs.
        modifyPwd.setImg(R.drawable.login_pwd);
        aboutUs.setImg(R.drawable.about_us);
        promptDialog = new PromptDialog(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The title bar's back control just closes this screen.
        headId.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
    }


    @OnClick({R.id.modify_pwd, R.id.about_us, R.id.exit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_pwd:
                Intent intent = new Intent(this, UpdatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.about_us:
                Intent intent2 = new Intent(this, AboutUsActivity.class);
                startActivity(intent2);
                break;
            case R.id.exit_btn:
                ESC();
                break;
            default:break;
        }
    }

    /**
     * The cancel button runs no code of its own; only the confirm button, tinted red, starts the
     * logout.
     */
    private  void ESC(){
        PromptButton confirmBtn = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.showLoading("退出登陆");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The event is posted before the stored login values are removed below.
                        MyEvents<Object> myEvents = new MyEvents<Object>();
                        myEvents.status = 1;
                        myEvents.status_type = "STTING";
                        myEvents.errmsg = "退出";
                        myEvents.something = null;
                        eventBus.post(myEvents);
                        // finish only schedules the close, so the lines after it in this callback
                        // still run.
                        SettingActivity.this.finish();
                        // commit writes each removal synchronously. userID is the key that
                        // RelationActivity reads as its user id.
                        SPUtils.getInstance().getDefaultCKSP().edit().remove("userID").commit(); //退出时移除
                        SPUtils.getInstance().getDefaultCKSP().edit().remove("accountname").commit(); //退出时移除
                        ACache.get(SettingActivity.this).clear();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }, 900L);
            }
        });
        confirmBtn.setFocusBacColor(Color.parseColor("#CA2E30"));
        promptDialog.showWarnAlert("你确定要退出登录？",
                new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                    }
                }),
                confirmBtn);
    }
}
