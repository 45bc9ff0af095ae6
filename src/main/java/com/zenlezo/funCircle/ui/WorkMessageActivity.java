/*
 * Screen for entering the user's industry, company name and a two-part company phone number, then
 * submitting them. The BaseActivity hooks supply the layout, inject the views, register on
 * EventBus, and build the dialog, the stored user id and a WorkMessageManager. onViewClicked
 * routes clicks: the industry text opens a single-choice wheel picker, and the commit button
 * validates the form and sends it through the manager. A MyEvents with status 1 and type
 * "WORKMESSAGER" closes the screen after 1.5 s and starts a RefreshHomeTask. onDestroy unregisters
 * from the bus.
 */
package com.zenlezo.funCircle.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.manage.WorkMessageManager;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所属行业资料填写
 */

public class WorkMessageActivity extends BaseActivity {

    /**
     * Passed as the tag to WorkMessageManager and RefreshHomeTask.
     */
    private static final String TAG = "WorkMessageActivity";
    @InjectView(R.id.haed_id)
    ActivityTitleView haedId;
    @InjectView(R.id.work_text_sshy)
    TextView workTextSshy;
    @InjectView(R.id.work_edit_gsname)
    EditText workEditGsname;
    @InjectView(R.id.work_edit_top_call)
    EditText workEditTopCall;
    @InjectView(R.id.work_edit_end_call)
    EditText workEditEndCall;
    @InjectView(R.id.work_button_commit)
    Button workButtonCommit;
    /**
     * Stays "" until initData reads it. While it is empty, submission is refused in initNetworks
     * and the home refresh is skipped.
     */
    String userId = "";
    PromptDialog promptDialog = null;
    WorkMessageManager workMessageManager;
    //1.第一步定义EventBus对象
    protected EventBus eventBus = EventBus.getDefault();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_message;
    }

    @Override
    protected void initView() {
        // Fills the @InjectView fields; haedId and the form views are null until this has run.
        ButterKnife.inject(this);
        //2.第二步在Activity中注册EventBus
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        // Reads "userID" from the default shared preferences, falling back to "" when the key is
        // missing.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        // Receives promptDialog, so the dialog must be built on the line above first.
        workMessageManager = new WorkMessageManager(TAG, this, promptDialog);
    }

    @Override
    protected void setListener() {
        haedId.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 单项选择
     */
    public void onOptionPicker(View view) {

        //工作行业列表
        String[] typeString = new String[]{"政府机关", "社会团体", "军事", "公检法", "教育", "科研", "医院", "公共事业", "邮电通讯",
                "物流 建筑业 制造业", "贸易 服务业", " 媒体/体育/娱乐", "专业事务所 农业牧渔", "自由职业 其他", "金融 商业"};

        //选项item
        ArrayList<String> options1Items = new ArrayList<>();
        // Copies the 15 industry labels in order into the list the picker displays.
        for (int i = 0; i < typeString.length; i++) {
            options1Items.add(typeString[i]);
        }
        SinglePicker<String> picker = new SinglePicker<String>(this, options1Items);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        // Preselects index 1, the second label "社会团体", when the picker opens.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF279BAA);//选中项颜色
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Writes the confirmed label into workTextSshy, which onCommitWork later reads as
                // the industry.
                workTextSshy.setText(item);
            }
        });

        picker.show();
    }

    /**
     * Handles three ids, but only two have cases; a click on the company-name field reaches
     * default and is ignored.
     */
    @OnClick({R.id.work_text_sshy, R.id.work_button_commit,R.id.work_edit_gsname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.work_text_sshy:
                onOptionPicker(workTextSshy);
                break;
            case R.id.work_button_commit:
                onCommitWork();
                break;
            default:
                break;
        }
    }

    private void onCommitWork() {
        // The industry is not checked, so if nothing was picked the TextView's current text is
        // sent as is.
        String workHY = workTextSshy.getText().toString();//行业
        String workName = workEditGsname.getText().toString();//公司名字
        if (workName.equals("") || workName == null) {
            ToastUtil.ShowToast("请填写公司名称!");
            return;
        }
        String callTop = workEditTopCall.getText().toString();
        String callEnd = workEditEndCall.getText().toString();
        // Both halves of the phone number must be non-empty, otherwise the submit stops with a
        // toast.
        if (callTop.equals("") || callTop == null || callEnd.equals("") || callEnd == null) {
            ToastUtil.ShowToast("请输入正确的电话号码");
            return;
        }
        // For example, "010" and "12345678" give "010-12345678".
        String workCall = callTop + "-" + callEnd;//公司电话

        initNetworks(userId, workName, workHY, workCall);
    }

    @Subscribe
    public void onEvent(MyEvents myEvents) {
        // Only status 1 is acted on; any other status leaves the screen unchanged.
        switch (myEvents.status) {
            case 1:
                if (myEvents.status_type == "WORKMESSAGER") {
                    // After 1500 ms the activity finishes. If a user id is present, a
                    // RefreshHomeTask is then started with it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            if (userId != null && !userId.equals("")) {
                                RefreshHomeTask rht = new RefreshHomeTask(TAG, userId);
                                rht.start();
                            }
                        }
                    }, 1500);
                }
                break;
        }
    }

    private void initNetworks(String userid,String companyName,String companyline,String companyphone) {
        // The check reads the userId field while the request sends the userid parameter;
        // onCommitWork passes the field, so both hold the same value.
        if (userId != null && !userId.equals("")) {
            workMessageManager.getWorkMessageServer(userid,companyName,companyline,companyphone);
        } else {
            ToastUtil.ShowToast("我的账户ID未找到,请重新登录再试!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        eventBus.unregister(this);
    }
}
