/*
 * Collects two contacts and their relation to the user, then submits them. Each half of the screen
 * has a button that sets isTopEnd and launches the system contact picker. onActivityResult hands
 * the returned contact to getBook, which reads a display name and phone number and posts them to
 * mHandler; mHandler writes them into the half chosen by isTopEnd. Relation labels come from a
 * wheel picker, with the top half offering stringZX and the bottom half stringEnd. The commit
 * button strips blanks from the phones, checks the fields and the stored user id, and calls
 * RelationManager. A later EventBus event with status 1 and type RELATION closes the screen after
 * a delay.
 */
package com.zenlezo.funCircle.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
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
import com.zenlezo.funCircle.ui.manage.RelationManager;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.PermissionPageUtils;
import com.zenlezo.funCircle.utils.PermissionUtils;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RelationActivity extends BaseActivity {
    private static String TAG = "RelationActivity";
    private static int REQUEST_CODE_SETTING = 10;

    @InjectView(R.id.haed_id)
    ActivityTitleView haedId;
    @InjectView(R.id.relation_zx_text_name)
    TextView relationZxTextName;
    @InjectView(R.id.relation_zx_text_phone)
    TextView relationZxTextPhone;
    @InjectView(R.id.relation_zx_text_type)
    TextView relationZxTextType;
    @InjectView(R.id.relation_zx_button)
    Button relationZxButton;
    @InjectView(R.id.relation_text_name)
    TextView relationTextName;
    @InjectView(R.id.relation_text_phone)
    TextView relationTextPhone;
    @InjectView(R.id.relation_text_type)
    TextView relationTextType;
    @InjectView(R.id.relation_button)
    Button relationButton;
    @InjectView(R.id.relation_commit)
    Button RelationCommit;

    Intent intent;
    /**
     * Choices offered for the top relation label; stringEnd on the next line holds the three
     * choices for the bottom label.
     */
    String[] stringZX = {"父母", "配偶", "姐妹", "兄弟"};
    String[] stringEnd = {"同事", "朋友", "同学"};
    /**
     * Records which half the next picked contact fills: 0 for top, 1 for bottom. The initial -1
     * makes mHandler write nothing.
     */
    int isTopEnd = -1;
    PromptDialog promptDialog = null;
    RelationManager relationManager;
    protected EventBus eventBus = EventBus.getDefault();
    /**
     * Stays empty until initData reads the stored userID. While it is empty, both the commit
     * request and the refresh task are skipped.
     */
    String userId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    protected void initView() {
        // Injection must run before anything touches the view fields. The register call pairs with
        // the unregister in onDestroy.
        ButterKnife.inject(this);
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        // Reads the same userID key that SettingActivity removes on logout, defaulting to an empty
        // string.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        promptDialog = new PromptDialog(this);
        relationManager = new RelationManager(TAG, this, promptDialog);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Removes every whitespace run and every dash, so "138 1234-5678" becomes "13812345678". A
     * null input gives an empty string rather than null.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s+|\t|\r|\n|-");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    /**
     * Sends a request only when the three permissions are not all granted. Request code 100 ties
     * the answer to getLocationYes and getLocationNo.
     */
    private void reqPermission() {
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(RelationActivity.this, rationale).show();
                        }
                    })
                    .send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the system callback to AndPermission is what makes it dispatch to the methods
        // annotated with code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // 申请成功。
        ToastUtil.ShowToast("权限申请成功");

    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // 申请失败。
        if (AndPermission.hasAlwaysDeniedPermission(RelationActivity.this, deniedPermissions)) {
            // The settings dialog, opened with request code 400, is offered only when a denied
            // permission is marked as always denied. The denial toast below shows in both cases.
            AndPermission.defaultSettingDialog(RelationActivity.this, 400)
                    .setTitle("权限申请失败")
                    .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
        ToastUtil.ShowToast("权限拒绝");

    }

    @OnClick({R.id.relation_commit, R.id.relation_zx_text_type, R.id.relation_zx_button, R.id.relation_text_type, R.id.relation_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relation_commit:
                // The commit branch reads all six labels before validating. Names and types are
                // used as displayed; only the two phones are normalized.
                String zx_name = relationZxTextName.getText().toString();
                String zx_phone = relationZxTextPhone.getText().toString();
                String zx_type = relationZxTextType.getText().toString();
                String zx_name1 = relationTextName.getText().toString();
                String zx_phone1 = relationTextPhone.getText().toString();
                String zx_type1 = relationTextType.getText().toString();

                zx_phone = replaceBlank(zx_phone);
                zx_phone1 = replaceBlank(zx_phone1);

                // The toast shows only when both pairs are incomplete, meaning each pair lacks a
                // name or a phone. If the top name and phone are filled and the bottom is empty,
                // the right-hand group alone is true, the whole condition is false, and the else
                // branch runs.
                if ((zx_name.equals("") || zx_phone.equals(""))  //增加参数合法性校验
                        && (zx_name1.equals("") || zx_phone1.equals(""))) {
                    ToastUtil.ShowToast("请先获取联系人再申请提交!");
                } else {
                    // 请求服务器 申请亲属关系
                    if (userId != null && !userId.equals("") && !zx_name.equals("未选取") && !zx_phone.equals("未选取") && !zx_type.equals("点击选取")
                            && !zx_name1.equals("未选取") && !zx_phone1.equals("未选取") && !zx_type1.equals("点击选取")) {
                        relationManager.getRelationServer(zx_name, zx_type, zx_phone, zx_name1, zx_type1, zx_phone1, userId);
                    }
                }

                break;
            case R.id.relation_zx_text_type:  //选择关系
                onOptionPicker(relationZxTextType, stringZX);
                break;
            case R.id.relation_zx_button:  //获取通讯录
                // isTopEnd must be set before the picker starts, because mHandler reads it only
                // later, when it writes the result.
                isTopEnd = 0;
                getPhoneContacts(0);
                break;
            case R.id.relation_text_type:  //选择关系
                onOptionPicker(relationTextType, stringEnd);
                break;
            case R.id.relation_button:  //获取通讯录
                isTopEnd = 1;
                getPhoneContacts(1);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the choices into a list for the wheel. When the user confirms, it writes the picked
     * string into the given label, where the commit branch later reads it.
     */
    public void onOptionPicker(final TextView view, String[] strings) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < strings.length; i++) {
            list.add(strings[i]);
        }
        SinglePicker<String> picker = new SinglePicker<>(this, list);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示横线
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        // Starts the wheel on the second choice, which is index 1 of the array.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1f);
        picker.setSelectedTextColor(0xFF279BAA);
        picker.setUnSelectedTextColor(0xFF999999);

        // Scrolling alone changes nothing; only onItemPicked below updates the label.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                view.setText(item);
            }
        });
        picker.show();
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults,String[] notPermission) {
        }
    };


    //获取本地通讯录
    private void getPhoneContacts(int isTopEnd) {
        // reqPermission returns right away, so the picker below starts in the same click whether
        // or not the permission request is still open.
        reqPermission();

        Intent i = new Intent();
        i.setAction("android.intent.action.PICK");
        i.setData(ContactsContract.Contacts.CONTENT_URI);
        // Request code 1001 is the one that onActivityResult routes to getBook.
        startActivityForResult(i, 1001);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing is by request code alone; getBook handles a null intent itself.
        switch (requestCode) {
            case 1001:  //  系统通讯录返回来的时候
                getBook(data);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the picked contact's display name from its URI, then looks up phone rows by contact
     * id. A found name and number are posted to mHandler. A missing name or number, or any
     * exception, leads to a toast, the app's permission page and closing this activity.
     */
    public void getBook(Intent data) {
        try {
            if (data == null) {
                ToastUtil.ShowToast("通讯录暂无联系人!");
            } else {
                Uri uri = data.getData();
                String name = "";
                String number = null;
                Cursor cursor = null;
                Cursor phones = null;
                if (uri != null) {
                    cursor = RelationActivity.this.managedQuery(uri, null, null, null, null);
                    if (cursor.moveToFirst()) { //查找姓名
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                        // The provider returns the flag as a string. "1" becomes "true" and
                        // anything else, such as "0", becomes "false" for parseBoolean below.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            hasPhone = "true";
                        } else {
                            hasPhone = "false";
                        }

                        if (Boolean.parseBoolean(hasPhone)) { //是否有电话  查找电话号码
                            phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

                            // Each row overwrites number, so a contact with several phones ends up
                            // with the last row's number.
                            while (phones.moveToNext()) {
                                number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phones.close();
                        }

                    }
                    // A contact with no phone numbers leaves number null and lands here as well.
                    if (name == null || name.equals("") || number == null || number.equals("")) { //获取数据信息失败
                        ToastUtil.ShowToast("获取信息失败，请确认访问联系人权限是否打开");
                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(RelationActivity.this);
                        permissionPageUtils.jumpPermissionPage();

                        cursor.close();
                        RelationActivity.this.finish();
                    } else {
                        // what is set to 1, but handleMessage does not check it. obj carries the
                        // name at index 0 and the number at index 1.
                        Message msg = new Message();
                        String[] book = new String[2];
                        book[0] = name;
                        book[1] = number;
                        msg.what = 1;
                        msg.obj = book;
                        mHandler.sendMessage(msg);
                    }
                    Logger.e(TAG,"姓名:"+ name + "号码:" + number);
                }
            }

        } catch (Exception e) {
            // Any failure during the lookup, such as a provider query refused for lack of
            // permission, takes the same exit as a missing name or number.
            ToastUtil.ShowToast("获取信息失败，请确认访问联系人权限是否打开");
            PermissionPageUtils permissionPageUtils = new PermissionPageUtils(RelationActivity.this);
            permissionPageUtils.jumpPermissionPage();
            RelationActivity.this.finish();
        }
    }

    /**
     * Fills the half selected by isTopEnd from the posted array. Returning false also lets
     * Handler.handleMessage run, which does nothing for a plain Handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String[] book = (String[]) msg.obj;
            if (isTopEnd == 0) {
                relationZxTextName.setText(book[0]);
                relationZxTextPhone.setText(book[1]);
            } else if (isTopEnd == 1) {
                relationTextName.setText(book[0]);
                relationTextPhone.setText(book[1]);
            }
            return false;
        }
    });

    //接收数据
    @Subscribe
    public void onEvent(MyEvents event) {
        // Only status 1 with type RELATION is handled; other events are ignored.
        switch (event.status) {
            case 1:
                if (event.status_type == "RELATION") {
                    // After 1200 ms, a new task refreshes the home data if a user id is known, and
                    // the screen closes either way.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (userId != null && !userId.equals("")) {
                                new RefreshHomeTask(TAG, userId).start();
                            }
                            RelationActivity.this.finish();

                        }
                    }, 1200);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the finished activity no longer receives
        // events.
        eventBus.unregister(this);
    }
}
