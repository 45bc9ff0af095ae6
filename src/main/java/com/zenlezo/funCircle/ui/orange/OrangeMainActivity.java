/*
 * Hosts the two-tab main screen, with a home tab and a mine tab, and drives the in-app update
 * flow. initView binds views, registers on EventBus and builds the tabs. It then either starts an
 * UpdateTask when a user ID is stored, or finishes and opens LoginActivity. An UPDATE event with a
 * higher version code requests storage permission and shows a dialog that cannot be dismissed;
 * confirming starts UpdateService once notifications are enabled. onDestroy undoes the static
 * instance reference and the EventBus registration made in initView.
 */
package com.zenlezo.funCircle.ui.orange;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.king.view.superslidingpanelayout.SuperSlidingPaneLayout;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.UpdateBean;
import com.zenlezo.funCircle.task.UpdateTask;
import com.zenlezo.funCircle.ui.LoginActivity;
import com.zenlezo.funCircle.utils.APPInfoUtils;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ReqPermissionUtils;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.utils.UpdateService;
import com.zenlezo.funCircle.view.TabView;
import com.zenlezo.funCircle.view.TabViewChild;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrangeMainActivity extends BaseActivity{

    /**
     * Static handle to the current instance, set in initView. onDestroy clears it only when it
     * still points to this instance, so a newer instance's handle is kept.
     */
    public static Activity mainActivity;
    /**
     * Shared by the notification settings path in showUpdate and the settings dialog in
     * getLocationNo.
     */
    private static int REQUEST_CODE_SETTING = 10;
    @InjectView(R.id.tabView)
    TabView tabView;
    public SuperSlidingPaneLayout superSlidingPaneLayout;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    private TabViewChild tabViewChildHome;
    private TabViewChild tabViewChildMine;
    private static final String TAG ="OrangeMainActivity";
    private String userId;
    /**
     * Registered in initView and unregistered in onDestroy, so onEvent receives events only
     * between those calls.
     */
    protected EventBus eventBus = EventBus.getDefault();

    /**
     * 首页下标
     */
    public int homeViewPosition = 0;

    /**
     * Starts this activity from any Context with a plain explicit Intent.
     */
    public static final void invoke(Context context) {
        Intent intent = new Intent(context, OrangeMainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_orange;
    }

    @Override
    protected void initView() {
        // Binding must precede initPage, which dereferences tabView.
        ButterKnife.inject(this);

        // Registration happens before the UpdateTask starts, so a result it posts has a
        // subscriber.
        eventBus.register(this);
        mainActivity = this;
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        // The tabs are built even when the user ID is missing and the activity is about to finish.
        initPage(homeViewPosition);
        if(userId != null && !userId.equals("")){
            new UpdateTask(TAG).start();
        }else{
            // finish only marks the activity to close, so the rest of this branch still runs and
            // starts LoginActivity.
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


    /**
     * 初始化
     *
     * @param position 首页
     */
    public void initPage(int position) {
        // getDimension returns pixels as a float. The cast truncates it, and the same size is used
        // for icon width and height.
        int iconSize =  (int)getResources().getDimension(R.dimen.d45);

        // The null check skips closing when no pane layout has been assigned.
        if (superSlidingPaneLayout != null) {
            superSlidingPaneLayout.closePane();
        }
        List<TabViewChild> tabViewChildList = new ArrayList<>();


        // Each call creates fresh fragments, so calling initPage again replaces both tabs'
        // fragments rather than reusing them.
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();

        tabViewChildHome = new TabViewChild(R.drawable.home_yes, R.drawable.home_no, getResources().getText(R.string.home).toString(), homeFragment);
        tabViewChildMine = new TabViewChild(R.drawable.mine_yes, R.drawable.mine_no, getResources().getText(R.string.mine).toString(), mineFragment);


        // List order fixes the tab positions: home is 0 and mine is 1, which is why
        // homeViewPosition 0 selects home.
        tabViewChildList.add(tabViewChildHome);
        tabViewChildList.add(tabViewChildMine);

        tabView.setTabViewDefaultPosition(position);
        tabView.setImageViewWidth(iconSize);
        tabView.setImageViewHeight(iconSize);
        tabView.setTabViewChild(tabViewChildList,getSupportFragmentManager());

        // The tab click listener does nothing, so tab taps add no behavior here.
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView imageView, TextView textView) {

            }
        });

    }

    /**
     * 替换页面
     *
     * @param position
     */
    public void changePage(int position) {
        // position follows the list order set in initPage: 0 for home and 1 for mine.
        tabView.checkFragment(position);
    }


    @Subscribe
    public void onEvent(MyEvents myEvents) {
        // Type strings are compared exactly, so a poster must send "STTING" as spelled here.
        // Status 1 of that type closes this activity.
        switch (myEvents.status_type) {
            case "STTING":
                switch (myEvents.status) {
                    case 1:
                        finish();
                        break;
                }
                break;
            case "UPDATE":
                switch (myEvents.status) {
                    case 1:
                        // The payload is cast without a check, so an UPDATE event with status 1
                        // must carry an UpdateBean.
                        UpdateBean updateBean = (UpdateBean) myEvents.something;
                        // Only a strictly higher server version acts. With 12 against an installed
                        // 11 the dialog shows, while 11 against 11 does nothing.
                        if (updateBean.getData().getVersionCode() > APPInfoUtils.getVersionCode()) {
                            // The permission request is not awaited; the dialog is shown right
                            // after the request is sent.
                            reqPermission();
                            showUpdate(updateBean);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 更新dialog
     */
    public void showUpdate(final UpdateBean updateBean){

        CBDialogBuilder builder = new CBDialogBuilder(this,CBDialogBuilder.DIALOG_STYLE_NORMAL);

        // Outside touch and cancel are both disabled, so the user has to pick a button. A null
        // description gives a fixed message; otherwise the version name and description are shown.
        builder.setTouchOutSideCancelable(false).setCancelable(false).showIcon(false).showCancelButton(true).setTitle("发布了新的版本啦")
                .setMessage(updateBean.getData().getDescription() == null ? "重要更新" : "本次更新版本号:v" + updateBean.getData().getVersionName() + "\n" + "更新内容:" + updateBean.getData().getDescription()).setConfirmButtonText("立即更新")
                .setCancelButtonText("退出").setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        switch (whichBtn) {
                            case 0:
                                // With no download URL, button 0 does nothing.
                                if (updateBean.getData().getDownloadUrl() != null) {
                                    boolean isNotificationEnabled = ReqPermissionUtils.isNotificationEnabled(OrangeMainActivity.this);
                                    // When notifications are off, the download is not started on
                                    // this tap, and the user is sent to the app's settings screen
                                    // instead.
                                    if (!isNotificationEnabled) {
                                        ToastUtil.ShowToast("请先打开允许app的通知");
                                        requestPermission(REQUEST_CODE_SETTING);
                                    } else {
                                        UpdateService.Builder.create(updateBean.getData().getDownloadUrl()).build(OrangeMainActivity.this);
                                    }
                                }
                                break;
                            case 1:
                                // Button 1 ends the whole process at once with exit status 0.
                                System.exit(0);
                                break;
                        }
                    }
                }).create().show();
    }


        /**
         * 权限申请
         */
    private void reqPermission(){
        //动态申请存储权限
        if (!AndPermission.hasPermission(OrangeMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Reached only when either storage permission is missing. Request code 100 routes the
            // result to the @PermissionYes(100) and @PermissionNo(100) methods.
            AndPermission.with(OrangeMainActivity.this)
                    .requestCode(100)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // Shows the library's rationale dialog, whose choice decides whether
                            // the request continues.
                            AndPermission.rationaleDialog(OrangeMainActivity.this, rationale).show();
                        }
                    })
                    .send();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
        // Unregistering pairs with the register call in initView; without it the bus would keep
        // delivering events to a destroyed activity.
        eventBus.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results must be forwarded here so the library can call the annotated methods matching
        // request code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Granting needs no follow-up here.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // 申请权限成功。
    }

    @PermissionNo(100)
    /**
     * 取消权限后，再次去申请
     */
    private void getLocationNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提醒并且拒绝了权限，开启.
        if (AndPermission.hasAlwaysDeniedPermission(OrangeMainActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(OrangeMainActivity.this, REQUEST_CODE_SETTING).show();
        }
    }

    /**
     * 申请权限
     */
    protected void requestPermission(int aRequestCode) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above open the app details settings page for this package, while older
        // versions use the legacy InstalledAppDetails component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        // Started without a result, so nothing here reacts when the user returns from settings.
        startActivity(localIntent);
    }


}
