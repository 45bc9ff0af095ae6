/*
 * Shows a home screen whose labels, notice ticker and message badge are filled from a HomeBean
 * delivered through EventBus, and routes taps to other screens by that data's order status.
 * initView checks for a stored user ID and either starts an UpdateTask or sends the user to login.
 * initData sets up pull-to-refresh, whose handler asks HomeManager for home data. onEvent renders
 * status-1 home data through initValue, ends the refresh on a status-5 home event, and on update
 * data may open a storage request and a non-cancelable update dialog. The bus registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.zenlezo.funCircle.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.bean.UpdateBean;
import com.zenlezo.funCircle.task.UpdateTask;
import com.zenlezo.funCircle.ui.manage.HomeManager;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ReqPermissionUtils;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.SystemUtil;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.utils.UpdateService;
import com.zenlezo.funCircle.view.LooperTextView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {


    @InjectView(R.id.img_home_person)
    ImageView imgHomePerson;
    @InjectView(R.id.img_home_new)
    ImageView imgHomeNewNo;
    @InjectView(R.id.modile_model)
    TextView modileModel;
    @InjectView(R.id.mobile_price)
    TextView mobilePrice;
    @InjectView(R.id.nitice)
    LooperTextView nitice;
    @InjectView(R.id.tv_invoke)
    TextView tvInvoke;
    @InjectView(R.id.tv_send_time_day)
    TextView tvSendTimeDay;
    @InjectView(R.id.tv_send_time)
    TextView tvSendTime;
    @InjectView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Reused by every navigation branch and holds only the last Intent built.
     */
    private Intent intent;
    /**
     * Null until a status-1 home event arrives. onViewClicked checks it before reading order data.
     */
    private HomeBean homeBean;
    private static final String TAG = "OrangeMainActivity";
    /**
     * Read once in initView from the default SharedPreferences under "userID". An empty value ends
     * this screen before any data request.
     */
    private String userId;
    /**
     * Created in initData and handed to each HomeManager, then dismissed in onDestroy.
     */
    private PromptDialog promptDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {
        // Fields annotated with InjectView are filled here, so none of them may be touched before
        // this call.
        ButterKnife.inject(this);
        // Registration happens before the user check below, so onDestroy's unregister stays
        // balanced even when the activity finishes at once.
        eventBus.register(this);

        // Static handle to this screen. onDestroy clears it only if it still points to this
        // instance.
        mainActivity = this;
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        // An empty stored ID closes this screen and opens LoginActivity; otherwise an UpdateTask
        // tagged with TAG is started.
        if (userId != null && !userId.equals("")) {
            new UpdateTask(TAG).start();
        } else {
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Built before the refresh listener, so every HomeManager created on a pull shares this
        // one dialog.
        promptDialog = new PromptDialog(this);
        ProgressLayout header = new ProgressLayout(this);
        refreshLayout.setHeaderView(header);


        refreshLayout.setFloatRefresh(true);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setHeaderHeight(140);//设置刷新的高度是多少
        refreshLayout.setMaxHeadHeight(240);
        refreshLayout.setOverScrollHeight(200);

        refreshLayout.setEnableLoadmore(false);//设置不支持加载更多
        // The only call in this file that stops the indicator is finishRefreshing in onEvent's
        // status-5 "HOME" branch.
        refreshLayout.startRefresh();  //开始刷新
        header.setColorSchemeResources(R.color.theme_red, R.color.Orange, R.color.Yellow, R.color.Blue);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A new HomeManager is built on each pull with TAG, this activity, the shared
                // dialog and 1. getHomeServer receives the stored userId; this handler itself
                // never touches the views.
                HomeManager homeManager = new HomeManager(TAG, MainActivity.this, promptDialog, 1);
                homeManager.getHomeServer(userId);


            }
        });


    }

    @Override
    protected void setListener() {

    }


    /**
     * Shared handler for the three clickable IDs; the tapped view's ID picks the branch.
     */
    @OnClick({R.id.img_home_person, R.id.img_home_new, R.id.tv_invoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_home_person:
                startActivity(new Intent(this, PersonActivity.class));
                break;
            case R.id.img_home_new:
                startActivity(new Intent(this, MsgCenterActivity.class));

                break;
            case R.id.tv_invoke:

                // Without loaded data a toast is shown instead of navigating. Loaded data whose
                // getData() is null does nothing.
                if (homeBean != null) {
                    if (homeBean.getData() != null) {
                        int orderStatus = homeBean.getData().getOrder_status();
                        // Status -1 or 7 opens PhoneEvaluateActivity, and 2 or 4 opens the failure
                        // detail; both pass the whole data object under "data". Status 5 passes
                        // only the user order's id, and any other value, e.g. 3, opens
                        // RecoveryRecordActivity with no extras.
                        if (orderStatus == -1 || orderStatus == 7) {
                            intent = new Intent(this, PhoneEvaluateActivity.class);
                            intent.putExtra("data", homeBean.getData());
                            startActivity(intent);
                        } else if (orderStatus == 2 || orderStatus == 4) {
                            intent = new Intent(this, OrderDetailFailureActivity.class);
                            intent.putExtra("data", homeBean.getData());
                            startActivity(intent);
                        } else if (orderStatus == 5) {
                            intent = new Intent(this, OrderDetailActivity.class);
                            intent.putExtra("id", homeBean.getData().getUserOrder().getId());
                            startActivity(intent);
                        } else {
                            intent = new Intent(this, RecoveryRecordActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.ShowToast("网络异常");
                }

                break;


        }
    }

    private void click() {
        if (homeBean.getData().getUser() != null) {
            HomeBean.DataBean.UserBean user = homeBean.getData().getUser();
            String rzstatus = user.getBank_card_status();
            String isshenfen = user.getIdentity_status();
            String isjob = user.getJob_status();
            String istaobaoyz = user.getTaobao_status();
            String isyyshang = user.getOperator_status();
            String islianxi = user.getContacts_status();
            String sfzmrz = user.getZmrz_status();
            String isjingdongyz = user.getJingdong_status();
            // Each check below overwrites type and msg, so the last failing one wins. With job and
            // bank card both "0", type ends as 1, the bank-card toast shows and
            // BankCradApproveActivity opens.
            int type = 0;
            String msg = "";
            // This check fails only when both statuses are "0"; either one being anything else
            // passes it.
            if (istaobaoyz.equals("0") && isjingdongyz.equals("0")) {
                msg = "淘宝京东都未认证,请至少选择一个认证!";
                type = 5;
            }
            if (isyyshang.equals("0")) {
                msg = "运营商未认证,请认证";
                type = 5;
            }
            if (sfzmrz.equals("0")) {
                msg = "芝麻信息未认证,请认证";

                type = 5;
            }
            if (islianxi.equals("0")) {
                type = 4;
                msg = "联系人未认证,请认证";
            }
            if (isjob.equals("0")) {
                type = 3;
                msg = "工作信息未认证,请认证";
            }
            if (isshenfen.equals("0")) {
                type = 2;
                msg = "身份证未认证,请认证";

            }
            if (rzstatus.equals("0")) {
                type = 1;
                msg = "银行卡未认证,请认证";

            }

            if (!msg.equals("") && msg != null) {
                ToastUtil.ShowToast(msg);
            }
            // Type 2 starts nothing and leaves only the toast. Type 0 means no status was "0", and
            // the default branch then opens PhoneEvaluateActivity.
            switch (type) {
                case 1:
                    intent = new Intent(this, BankCradApproveActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    break;
                case 3:
                    intent = new Intent(this, WorkMessageActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(this, RelationActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(this, CertificationCenterActivity.class);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(this, PhoneEvaluateActivity.class);
                    startActivity(intent);
                    break;

            }

        }
    }

    /**
     * Reads getData() and its notice list without null checks, so callers pass only data whose
     * getData() is set.
     */
    private void initValue(HomeBean homeBean) {
        List<HomeBean.DataBean.NoticeListBean> listBeen = homeBean.getData().getNoticeList();
        List<String> noticeList = new ArrayList<>();
        // Only each notice's content text goes to the ticker, in list order.
        for (int i = 0; i < listBeen.size(); i++) {
            noticeList.add(listBeen.get(i).getContent());
        }

        nitice.setTipList(noticeList);
        int state = homeBean.getData().getNoticeNumber();

        int orderStatus = homeBean.getData().getOrder_status();

        // A notice count of 0 shows the "no" icon; any other value, negatives included, shows the
        // "yes" icon.
        if (state == 0) {
            imgHomeNewNo.setImageResource(R.drawable.home_new_no);
        } else {
            imgHomeNewNo.setImageResource(R.drawable.home_new_yes);
        }
        // Uses the same status grouping as onViewClicked. -1/7 shows the device model with
        // getMoney and getCycle. 5 shows the user order's unpaid amount and cycle. Anything else
        // shows the device brand with the same money and cycle as the first group.
        if (orderStatus == -1 || orderStatus == 7) {
            modileModel.setText(SystemUtil.getSystemModel());
            tvInvoke.setText("立即拿钱");
            tvSendTime.setText("寄送时间");
            mobilePrice.setText(homeBean.getData().getMoney() + "元");
            tvSendTimeDay.setText(homeBean.getData().getCycle() + "天");
        } else if (orderStatus == 5) {
            modileModel.setText("回购金额(元)");
            tvInvoke.setText("回购手机");
            tvSendTime.setText("租赁到期日");
            mobilePrice.setText(homeBean.getData().getUserOrder().getUn_repay_money() + "元");
            tvSendTimeDay.setText(homeBean.getData().getUserOrder().getCycle()+ "天");
        } else {
            modileModel.setText(SystemUtil.getDeviceBrand() + "无拆修");
            tvInvoke.setText("查看详情");
            tvSendTime.setText("寄送时间");
            mobilePrice.setText(homeBean.getData().getMoney() + "元");
            tvSendTimeDay.setText(homeBean.getData().getCycle() + "天");
        }

        // Verification statuses are copied into ACache under these keys. When the user is null,
        // previously cached values are left as they were.
        if (homeBean.getData().getUser() != null) {
            HomeBean.DataBean.UserBean user = homeBean.getData().getUser();
            String rzstatus = user.getBank_card_status();
            String isshenfen = user.getIdentity_status();
            String isjob = user.getJob_status();
            String isjingdong = user.getJingdong_status();
            String isyyshang = user.getOperator_status();
            String islianxi = user.getContacts_status();
            String sfzmrz = user.getZmrz_status();
            String istaobaoyz = user.getTaobao_status();
            ACache.get(this).put("rzstatus", rzstatus);
            ACache.get(this).put("isshenfen", isshenfen);
            ACache.get(this).put("isjob", isjob);
            ACache.get(this).put("islianxi", islianxi);
            ACache.get(this).put("isyyshang", isyyshang);
            ACache.get(this).put("sfzmrz", sfzmrz);
            ACache.get(this).put("istaobaoyz", istaobaoyz);
            ACache.get(this).put("isjingdongyz", isjingdong);
        }
        int loanStatus = homeBean.getData().getLoansuper_status();
        String loansuperTitle = homeBean.getData().getLoansuper_title();
        // ACache receives a string here, so the int becomes its decimal text, e.g. 2 becomes "2".
        ACache.get(this).put("ACache_loanStatus", loanStatus + "");
        ACache.get(this).put("ACache_loansuperTitle", loansuperTitle);

        // Bank card details are cached only when present; otherwise earlier cached values remain.
        if (homeBean.getData().getBankCard() != null) {

            HomeBean.DataBean.BankCardBean bankCardBean = homeBean.getData().getBankCard();
            String bankName = bankCardBean.getBank_name();
            String cardNo = bankCardBean.getCard_no();
            String idNo = bankCardBean.getId_no();
            String cardUserName = bankCardBean.getCard_user_name();
            ACache.get(this).put("ACache_bankname", bankName);
            ACache.get(this).put("ACache_cardNo", cardNo);
            ACache.get(this).put("ACache_idNo", idNo);
            ACache.get(this).put("ACache_realName", cardUserName);
        }

    }

    /**
     * Only status values 1 and 5 are handled, and the type checks under status 1 are independent
     * ifs. "HOME" guards against a null homeBean, "TASK_REFRESH_HOME_DATA" checks getData()
     * instead, and "STTING" closes this screen.
     */
    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                if (event.status_type == "HOME") {
                    homeBean = (HomeBean) event.something;
                    if (homeBean != null) {
                        initValue(homeBean);
                    }
                }
                if (event.status_type == "TASK_REFRESH_HOME_DATA") {
                    homeBean = (HomeBean) event.something;
                    if (homeBean.getData() != null) {
                        initValue(homeBean);
                    }
                }
                if (event.status_type == "STTING") {
                    finish();
                }
                if (event.status_type == "UPDATE") {
                    final UpdateBean updateBean = (UpdateBean) event.something;
                    // Only a version code above 37 triggers the storage request and the dialog.
                    // Both start in the same pass, so the dialog shows whatever the permission
                    // outcome.
                    if (updateBean.getData().getVersionCode() > 37) {
                        reqPermission();
                        showUpdate(updateBean);
                    }
                }
                break;
            case 5:
                if (event.status_type == "HOME") {
                    refreshLayout.finishRefreshing();
                }

                break;
        }

    }

    protected void requestPermission(int requestCode) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GINGERBREAD and later use the app-details settings action with a package URI built from
        // this package name. FROYO and earlier open the settings app's InstalledAppDetails class
        // by name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        this.startActivity(localIntent);
    }


    /**
     * The dialog can be closed only through its buttons. A null description falls back to a fixed
     * message that omits the version name.
     */
    public void showUpdate(final UpdateBean updateBean) {
        new CBDialogBuilder(this, CBDialogBuilder.DIALOG_STYLE_NORMAL).setTouchOutSideCancelable(false)
                .setCancelable(false)
                .showIcon(false)
                .showCancelButton(true)
                .setTitle("发布了新的版本啦")
                .setMessage(updateBean.getData().getDescription() == null ? "重要更新"
                        : "本次更新版本号:v" + updateBean.getData().getVersionName() + "\n" + "更新内容:" + updateBean.getData().getDescription())
                .setConfirmButtonText("立即更新")
                .setCancelButtonText("退出")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        switch (whichBtn) {
                            case 1: //退出
                                // Ends the whole process, not just this activity.
                                System.exit(0);
                                break;
                            case 0: //立即更新
                                // A null download URL makes confirm a no-op. If notifications are
                                // disabled, the user is sent to app settings instead of starting
                                // the download.
                                if (updateBean.getData().getDownloadUrl() != null) {

                                    boolean flag = ReqPermissionUtils.isNotificationEnabled(MainActivity.this);
                                    if (!flag) {
                                        ToastUtil.ShowToast("请先打开允许app的通知");
                                        requestPermission(REQUEST_CODE_SETTING);
                                    } else {
                                        UpdateService.Builder.create(updateBean.getData().getDownloadUrl()).build(MainActivity.this);
                                    }

                                }

                                break;
                            default:
                                break;
                        }

                    }
                })
                .create()
                .show();

    }

    /**
     * Also passed to the always-denied settings dialog in getLocationNo.
     */
    private static int REQUEST_CODE_SETTING = 10;

    public static Activity mainActivity;


    /**
     * Request code 100 ties this request to the PermissionYes(100) and PermissionNo(100) methods.
     * Nothing is asked when both storage permissions are already held.
     */
    private void reqPermission() {
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 申请存储权限。
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里使用一个Dialog展示rationale给用户。
                            AndPermission.rationaleDialog(MainActivity.this, rationale).show();
                        }
                    })
                    .send();
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands system results to AndPermission, which dispatches them to the methods annotated
        // with the matching request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // 申请权限成功。

    }


    /**
     * Only permissions that are denied permanently lead to the settings dialog; an ordinary denial
     * does nothing.
     */
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // 申请权限失败。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }

    /**
     * Field initializers run at construction, so this is set before initView registers it, even
     * though it is declared near the end.
     */
    private EventBus eventBus = EventBus.getDefault();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer MainActivity may already have replaced the static reference, so it is cleared
        // only when it still points here.
        if (mainActivity == this) {
            mainActivity = null;
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        eventBus.unregister(this);
    }
}
