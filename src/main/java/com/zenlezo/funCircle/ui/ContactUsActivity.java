/*
 * Shows the support phone, QQ and chat contacts fetched from the server, and turns a tap on each
 * row into a dial, a QQ chat or a copy-and-launch action. initView binds the views and registers
 * with the default EventBus, and initData starts the request through ContactManager. The reply
 * arrives as a MyEvents in onEvent, which fills the three read fields and their labels.
 * onViewClicked acts on those fields, so a tap before the reply sees empty strings and only gets a
 * toast. onDestroy dismisses the dialog and unregisters from the bus.
 */
package com.zenlezo.funCircle.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.ContactBean;
import com.zenlezo.funCircle.ui.manage.ContactManager;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactUsActivity extends BaseActivity {
    private static final String TAG = "ContactUsActivity";

    @InjectView(R.id.contanct_title)
    ActivityTitleView contanctTitle;
    @InjectView(R.id.kf_text_tel)
    TextView kfTextTel;
    @InjectView(R.id.tell_Linear)
    LinearLayout tellLinear;
    @InjectView(R.id.kf_text_qq)
    TextView kfTextQq;
    @InjectView(R.id.qq_Linear)
    LinearLayout qqLinear;
    @InjectView(R.id.kf_text_wx)
    TextView kfTextWx;
    @InjectView(R.id.wx_Linear)
    LinearLayout wxLinear;
    @InjectView(R.id.text_kf_button_zxwx)
    TextView textKfButtonZxwx;
    /**
     * Reused by the phone row; it holds the most recent dial intent.
     */
    private Intent intent;
    private PromptDialog promptDialog = null;

    private EventBus eventBus = EventBus.getDefault();

    /**
     * These start as "", so taps before the reply take the not-found toast branch. After initValue
     * they may also be null, and the click checks handle both cases.
     */
    String readWX = "";
    String readQQ = "";
    String readCALL = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        // The dialog is created first so the manager receives a live dialog, which onDestroy later
        // dismisses.
        ContactManager contact = new ContactManager("ContactUsActivity", this, promptDialog);
        contact.getContactServer();
    }

    private void initValue(ContactBean contactBean) {
        // A value the reply leaves out stays null, which the taps treat like empty.
        readQQ = contactBean.getData().getQqNumber();
        readCALL = contactBean.getData().getTel();
        readWX = contactBean.getData().getWeixin();
        kfTextTel.setText(readCALL);
        kfTextQq.setText(readQQ);
        kfTextWx.setText(readWX);
    }

    /**
     * Only status 1 with status_type "CONTACTUS" is handled. Every other event posted on the
     * default bus passes through without effect.
     */
    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                if (event.status_type == "CONTACTUS") {
                    // The cast assumes this status type carries a ContactBean. A null payload
                    // leaves the fields and labels unchanged.
                    ContactBean contactBean = (ContactBean) event.something;
                    if (contactBean != null) {
                        initValue(contactBean);
                    }
                }
                break;
        }
    }



    @OnClick({R.id.tell_Linear, R.id.qq_Linear,R.id.wx_Linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tell_Linear://电话
                //用intent启动拨打电话
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + readCALL));
                if (readCALL != null&&!readCALL.equals("")) {
                    startActivity(intent);
                } else {
                    ToastUtil.ShowToast("客服电话未找到");
                }

                break;
            case R.id.qq_Linear:
                if (readQQ != null&&!readQQ.equals("")) {
                    try {
                        // Example: readQQ "12345" puts uin=12345 into the URI. If no app handles
                        // this scheme, startActivity throws ActivityNotFoundException, which is
                        // caught and shown as a toast.
                        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + readQQ + "&version=1";//uin是发送过去的qq号码
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.ShowToast("检查到您手机没有安装QQ，请安装后使用该功能");
                    }
                }else {
                    ToastUtil.ShowToast("咨询QQ未获取到");
                }
                break;
            case R.id.wx_Linear:
                if (readWX != null&&!readWX.equals("")) {
                    try {
                        // The copy happens before the launch, so the id stays on the clipboard
                        // even when the launch fails and the install toast appears.
                        onClickCopy(readWX);
                        // This local intent shadows the field of the same name.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // The explicit component targets one package's launcher activity. If that
                        // package is absent, startActivity throws ActivityNotFoundException, which
                        // the catch below handles.
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK starts the launched app in its own task instead of on top of
                        // this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.ShowToast("检查到您手机没有安装微信，请安装后使用该功能");
                    }
                }else {
                    ToastUtil.ShowToast("客服微信未获取到");
                }
                break;
        }
    }


    public void onClickCopy(String text) {
        // Replaces whatever text is on the system clipboard, then confirms with a short toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(text);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setListener() {
        // The title bar's return control simply closes this screen.
        contanctTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so its window does not outlive the activity. Unregistering stops
        // the bus from delivering events to the destroyed screen.
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        eventBus.unregister(this);
    }
}
