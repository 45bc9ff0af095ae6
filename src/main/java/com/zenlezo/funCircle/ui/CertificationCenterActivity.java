/*
 * Draws eight certification tiles from parallel arrays indexed by tile position, marking each tile
 * done from a status string. At start the statuses come from ACache; later they come from the
 * HomeBean carried by a refresh event. A tap on an open tile dispatches by position to a screen,
 * the identity SDK, the data-collection SDK or the Zhima request. Data-collection results go to
 * the server through CertificationCallbackManager, and the success event starts RefreshHomeTask,
 * whose result redraws the tiles. The activity registers on the default EventBus in initView and
 * unregisters in onDestroy.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.authreal.api.AuthBuilder;
import com.datacollect.sdk.DataCollectClient;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.adapter.CertificationCenterAdapter;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.bean.ZhiMaBean;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.manage.CertificationCallbackManager;
import com.zenlezo.funCircle.ui.manage.ZhimaManager;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.IdentificationCardUtil;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 认证中心: one tile per certification step, drawn as done from the cached user statuses; a tap on
 * an open step starts it. The tiles redraw when the home data is refreshed.
 */
public class CertificationCenterActivity extends BaseActivity {
    /**
     * Passed as the tag to the managers, RefreshHomeTask and the identity SDK builder.
     */
    private static final String TAG = "CertificationCenterActivity";
    // ACache keys (written from the home data), in tile order.
    private static final String[] KEYS = {"rzstatus", "isshenfen", "isjob", "islianxi", "isyyshang", "sfzmrz", "istaobaoyz", "isjingdongyz"};
    /**
     * NAMES, ICONS, ICONS_DONE and KEYS must keep the same length and order: index i in each is
     * tile i, and onCertify switches on that same index.
     */
    private static final String[] NAMES = {"银行卡认证", "身份证认证", "工作信息", "紧急联系人", "运营商认证", "芝麻信用", "淘宝认证", "京东认证"};
    private static final int[] ICONS = {R.drawable.cc_bank, R.drawable.cc_identity, R.drawable.cc_work, R.drawable.cc_contacts,
            R.drawable.cc_carrier, R.drawable.cc_zhima, R.drawable.cc_taobao, R.drawable.cc_jd};
    /**
     * Icons for finished tiles, index-matched with ICONS and stored in each row next to the plain
     * icon.
     */
    private static final int[] ICONS_DONE = {R.drawable.cc_bank_done, R.drawable.cc_identity_done, R.drawable.cc_work_done, R.drawable.cc_contacts_done,
            R.drawable.cc_carrier_done, R.drawable.cc_zhima_done, R.drawable.cc_taobao_done, R.drawable.cc_jd_done};
    ActivityTitleView ccTitle;
    GridView ccGridView;
    /**
     * One row per tile as {name, icon, done icon, flag}, where the flag is 1 for done and 0 for
     * open. setRows refills this same object, so the adapter keeps seeing it.
     */
    private List<Object[]> list = new ArrayList<>();
    private CertificationCenterAdapter adapter;
    private PromptDialog promptDialog = null;
    /**
     * Points to the same default bus as the field in BaseActivity, so register and unregister act
     * on one instance.
     */
    protected EventBus eventBus = EventBus.getDefault();
    /**
     * Read once in initData from the default shared preferences; an empty value blocks every tap
     * on an open tile.
     */
    private String userId;
    private String phone;
    // Set when the Zhima page was opened: its result reaches the server, not the app.
    private boolean zhimaOpened = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_center;
    }

    @Override
    protected void initView() {
        ccTitle = (ActivityTitleView) findViewById(R.id.cc_title);
        ccGridView = (GridView) findViewById(R.id.cc_gridview);
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        // A missing key gives "", which the empty check in the click listener catches.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        phone = SPUtils.getInstance().getDefaultCKSP().getString("accountname", "");
        // Filled in KEYS order, so status[i] belongs to tile i, as setRows expects.
        String[] status = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            status[i] = ACache.get(this).getAsString(KEYS[i]);
        }
        // Rows are filled before the adapter is built, so the first draw already shows the cached
        // state.
        setRows(status);
        // The adapter gets the list object itself, so a later setRows followed by
        // notifyDataSetChanged redraws it without a new adapter.
        adapter = new CertificationCenterAdapter(this, list);
        ccGridView.setAdapter(adapter);
    }

    /**
     * "0" (or nothing cached) is not certified, any other value is done, as in the home gate.
     */
    private void setRows(String[] status) {
        // Cleared first so a refresh replaces the eight rows instead of appending a second set
        // after them.
        list.clear();
        // Loops over NAMES.length, so the status array must have at least that many entries.
        for (int i = 0; i < NAMES.length; i++) {
            // Example: a status of null or "0" gives flag 0, while "1" or "2" gives flag 1. The
            // null test comes first, so equals is never called on null.
            int flag = status[i] != null && !status[i].equals("0") ? 1 : 0;
            list.add(new Object[]{NAMES[i], ICONS[i], ICONS_DONE[i], flag});
        }
    }

    @Override
    protected void setListener() {
        ccTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ccGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 3 is the flag set by setRows; a done tile only shows a toast and starts
                // nothing.
                if ((int) list.get(position)[3] == 1) {
                    ToastUtil.ShowToast(NAMES[position] + "已完成");
                    return;
                }
                // Every branch of onCertify uses the user id, so a missing id stops here before
                // anything starts.
                if (userId == null || userId.equals("")) {
                    ToastUtil.ShowToast("我的账户ID未找到,请重新登录再试!");
                    return;
                }
                onCertify(position);
            }
        });
    }

    private void onCertify(int position) {
        // The cases follow tile order in NAMES; a position outside 0..7 matches no case and does
        // nothing.
        switch (position) {
            case 0://银行卡
                startActivity(new Intent(this, BankCradApproveActivity.class));
                break;
            case 1://身份证
                // The identity tile builds the SDK from this activity, TAG and the user id, turns
                // on its confirm step, sets a package code and runs OCR plus liveness with a
                // callback address. This call hands nothing back to the code here.
                AuthBuilder authBuilder = IdentificationCardUtil.getAuthBuilder(this, TAG, userId);
                authBuilder.isShowConfirm(true);
                authBuilder.setPackageCode("TC008");
                authBuilder.ocrLiveness(this, "http://callback.example/servlet/current/authentication/NotifyResultProcessorAction?function=UpdateNotify");
                break;
            case 2://工作信息
                startActivity(new Intent(this, WorkMessageActivity.class));
                break;
            case 3://联系人
                startActivity(new Intent(this, RelationActivity.class));
                break;
            case 4://运营商
                collect(DataCollectClient.FUNCTION_CARRIER, CertificationCallbackManager.CALLBACK_YYS);
                break;
            case 5://芝麻
                // Set before the request starts, so onRestart knows to refresh when the user comes
                // back from the opened page.
                zhimaOpened = true;
                new ZhimaManager(TAG, this, promptDialog).getZhimaServer(new ZhiMaBean(userId, phone));
                break;
            case 6://淘宝
                collect(DataCollectClient.FUNCTION_TAOBAO, CertificationCallbackManager.CALLBACK_TB);
                break;
            case 7://京东
                collect(DataCollectClient.FUNCTION_JD, CertificationCallbackManager.CALLBACK_JD);
                break;
        }
    }

    /**
     * Runs the data-collection SDK and reports its task to the server.
     */
    private void collect(String function, final String task) {
        // The callback gets the SDK's task id and result code. A cancel only shows a toast; every
        // other code is forwarded together with the task name for this tile.
        DataCollectClient.start(this, userId, function, new DataCollectClient.Callback() {
            @Override
            public void onResult(String taskId, int resultCode) {
                if (resultCode == DataCollectClient.RESULT_CANCEL) {
                    ToastUtil.ShowToast("已取消认证");
                    return;
                }
                // onEvent answers a status-1 CERTIFCATIONCALLBACK event by refreshing the home
                // data, which redraws the tiles.
                new CertificationCallbackManager(TAG, CertificationCenterActivity.this)
                        .getCertificationCallbackServer(userId, task, resultCode, taskId, phone);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the Zhima page: fetch the statuses again to see its outcome.
        if (zhimaOpened) {
            // Cleared before the refresh, so later returns from other screens do not refresh
            // again.
            zhimaOpened = false;
            new RefreshHomeTask(TAG, userId).start();
        }
    }

    @Subscribe
    public void onEvent(MyEvents event) {
        // Only status 1 is handled; events with other statuses pass through the switch untouched.
        switch (event.status) {
            case 1:
                if (event.status_type == "CERTIFCATIONCALLBACK") {
                    ToastUtil.ShowToast("认证提交成功");
                    if (userId != null && !userId.equals("")) {
                        new RefreshHomeTask(TAG, userId).start();
                    }
                }
                // The statuses are read from the bean itself: HomeFragment may cache them after us.
                if (event.status_type == "TASK_REFRESH_HOME_DATA") {
                    // The cast assumes this event type always carries a HomeBean as its payload.
                    HomeBean homeBean = (HomeBean) event.something;
                    // Each level is checked for null, so a partial reply leaves the tiles as they
                    // were.
                    if (homeBean != null && homeBean.getData() != null && homeBean.getData().getUser() != null) {
                        HomeBean.DataBean.UserBean user = homeBean.getData().getUser();
                        // The order must match KEYS and NAMES: bank card, identity, job, contacts,
                        // operator, zmrz, taobao, jingdong.
                        setRows(new String[]{user.getBank_card_status(), user.getIdentity_status(), user.getJob_status(), user.getContacts_status(),
                                user.getOperator_status(), user.getZmrz_status(), user.getTaobao_status(), user.getJingdong_status()});
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregister the bus no longer holds this activity or calls onEvent on it.
        eventBus.unregister(this);
        // The dialog may still be showing when the screen closes, so it is dismissed here.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
