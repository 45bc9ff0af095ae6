/*
 * Fetches invite texts and a link from the server, shows a QR code for that link joined with the
 * stored user id, and opens the Umeng share panel with the same link. initData reads userID from
 * shared preferences and starts InviteManager. The reply arrives as an EventBus event that
 * replaces the default share texts and draws the code. The share button builds its web card from
 * the current fields, so before the reply it shares the defaults with an empty url.
 * onActivityResult forwards results to UMShareAPI.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.InviteBean;
import com.zenlezo.funCircle.ui.manage.InviteManager;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.QRUtils;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteActivity extends BaseActivity {
    private static final String TAG = "InviteActivity";


    @InjectView(R.id.head_id)
    ActivityTitleView headId;
    @InjectView(R.id.image_invite_ewm)
    ImageView imageInviteEwm;
    @InjectView(R.id.button_opinion)
    Button buttonOpinion;

    PromptDialog promptDialog;
    protected EventBus eventBus = EventBus.getDefault();
    /**
     * This is "" when no userID is saved, and it is appended after url in both the QR content and
     * the shared link.
     */
    private String userId;
    /**
     * These defaults are used until onEvent overwrites them, and the reply's values may be null.
     */
    private String title = "送你个借款神器，趣回收";
    private String content = "有身份证就能轻松借款，最高可借5万元，纯信用，秒到帐........";
    private String text = "没钱就找趣回收";
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
    }

    protected void initData() {
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        promptDialog = new PromptDialog(this);
        InviteManager inviteManager = new InviteManager("InviteActivity", this, promptDialog);
        inviteManager.getInviteServer();
    }

    protected void setListener() {
        headId.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 5:

                // Only status 5 with status_type "INVITE" updates the screen.
                if (event.status_type == "INVITE") {
                    InviteBean inviteBean = (InviteBean) event.something;
                    if (inviteBean != null) {
                        title = inviteBean.getData().getTitle();
                        text = inviteBean.getData().getText();
                        content = inviteBean.getData().getComment();
                        url = inviteBean.getData().getUrl();
                        // url is stored without the user id because getZxingBitmap appends it
                        // itself.
                        imageInviteEwm.setImageBitmap(getZxingBitmap(url));

                    }
                }
                break;

        }
    }


    @OnClick({R.id.image_invite_ewm, R.id.button_opinion})
    public void onViewClicked(View view) {
        UMWeb web = null;
        UMImage image = null;
        switch (view.getId()) {
            case R.id.image_invite_ewm:
                break;
            case R.id.button_opinion:
                // The shared link is built the same way as the QR content, for example url "u" and
                // userId "42" give "u42". The card uses the launcher icon as its thumbnail and
                // text as its description.
                web = new UMWeb(url + userId);
                web.setTitle(title);
                image = new UMImage(this, R.drawable.ic_launcher);//资源文件
                web.setThumb(image);
                web.setDescription(text);

                // The panel offers five targets, and the outcome of a share is reported to
                // shareListener.
                new ShareAction(InviteActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .withMedia(web)
                        .open();
                break;

        }
    }





    /**
     * Every callback has an empty body, so the screen does not react to start, success, error or
     * cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };



    /**
     * 生成二维码
     */
    public Bitmap getZxingBitmap(String url) {
        // The method returns null when encoding throws, and setImageBitmap(null) then leaves the
        // image empty.
        Bitmap bitmap = null;

       TelephonyManager  tm=(TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);

        // Example: url "u" with userId "42" encodes "u42".
        String zxing = url + userId;

        try {
            bitmap = QRUtils.encodeToQR("" + zxing, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share library receives results from the activities it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed screen, and the dialog is
        // dismissed so its window does not outlive it.
        eventBus.unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
