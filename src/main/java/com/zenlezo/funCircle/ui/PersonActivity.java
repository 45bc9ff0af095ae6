/*
 * Shows the user's personal page and launches the screen behind each entry on it. Views are
 * injected at the start of initView, which also sets the entry icons and hides the shop-address
 * entry. initData then fills the account label from preferences and uses the cache to decide
 * whether the market entry shows, so it needs the views to be injected already. One handler,
 * onViewClicked, receives all eleven clickable entries and starts a different activity for each
 * id, while the title's return control just closes the page.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LineControllerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonActivity extends BaseActivity {
    // 个人信息
    @InjectView(R.id.mine_logo)
    CircleImageView mineLogo;
    @InjectView(R.id.phone_txt)
    TextView phoneTxt;
    // 我的资料
    @InjectView(R.id.linear_my_info)
    LinearLayout linearMyInfo;
    // 回款记录
    @InjectView(R.id.linear_recovery_record)
    LinearLayout linearRecoveryRecord;
    // 我的钱包
    @InjectView(R.id.linear_my_wealth)
    LinearLayout linearMyWealth;
    // 绑定银行卡
    @InjectView(R.id.linear_bank_card)
    LinearLayout linearBankCard;
    // 邀请好友
    @InjectView(R.id.linear_invite_friend)
    LinearLayout linearInviteFriend;
    // 帮助中心
    @InjectView(R.id.linear_helpess)
    LinearLayout linearHelpess;
    // 营业厅地址
    @InjectView(R.id.shop_address)
    LineControllerView shopAddress;
    // Market
    @InjectView(R.id.market)
    LineControllerView market;
    // 联系我们
    @InjectView(R.id.contact_us)
    LineControllerView contactUs;
    // 意见反馈
    @InjectView(R.id.advise_commit)
    LineControllerView adviseCommit;
    // 设置
    @InjectView(R.id.mine_setting)
    LineControllerView mineSetting;
    // 标题
    @InjectView(R.id.mine_title)
    ActivityTitleView mineTitle;
    /**
     * Holds the most recently built navigation intent; each click replaces it.
     */
    private Intent intent;
    private String AccountName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initView() {
        // This must come first: every view field is null until injection fills it, so a setImg
        // call before this line would throw NullPointerException.
        ButterKnife.inject(this);

        mineSetting.setImg(R.drawable.setting);
        adviseCommit.setImg(R.drawable.advice_commit);
        contactUs.setImg(R.drawable.contact_us);
        shopAddress.setImg(R.drawable.shop_address);
        // Stays hidden for the life of the page, since nothing here makes it visible again, even
        // though it is still wired for clicks.
        shopAddress.setVisibility(View.GONE);
        market.setImg(R.drawable.market);
    }

    @Override
    protected void initData() {
        // The empty-string default means a missing preference leads to the login prompt instead of
        // a blank label.
        AccountName = SPUtils.getInstance().getDefaultCKSP().getString("accountname", "");
        if (AccountName != null && !AccountName.equals("")) {

            phoneTxt.setText(AccountName);
        } else {
            phoneTxt.setText("请登录");
        }

        // 贷款状态为 "0" 时隐藏超市入口，否则显示缓存的标题
        if ("0".equals(ACache.get(this).getAsString("ACache_loanStatus"))) {
            market.setVisibility(View.GONE);
        } else {
            // Also reached when no loan status is cached, because the constant-first equals
            // returns false for null. In that case the market entry shows with whatever title is
            // cached.
            String loansuperTitle = ACache.get(this).getAsString("ACache_loansuperTitle");
            market.setContent(loansuperTitle);
            market.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void setListener() {
        mineTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * These ids must match the ones inject wires to this method. shop_address is listed but has no
     * case below, so a click on it falls out of the switch and starts nothing.
     */
    @OnClick({R.id.linear_my_info, R.id.linear_recovery_record, R.id.linear_my_wealth,
            R.id.market, R.id.linear_bank_card, R.id.linear_invite_friend, R.id.linear_helpess,
            R.id.shop_address, R.id.contact_us, R.id.advise_commit, R.id.mine_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_my_info:
                intent = new Intent(this, CertificationCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_recovery_record:
                //回款记录
                intent = new Intent(this, RecoveryRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_my_wealth:
                //我的钱包
                intent = new Intent(this, MyWealthActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_bank_card:
                //绑定银行卡
                intent = new Intent(this, BankCardCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_invite_friend:
                intent = new Intent(this, InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_helpess:
                //帮助中心
                intent = new Intent(this, PublicWebActivity.class);
                intent.putExtra("URL", "http://app.example/agreement/helpCenter.html");
                startActivity(intent);
                break;
            case R.id.market:
                intent = new Intent(this, SupermarketActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_us:
                //联系我们
                intent = new Intent(this, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.advise_commit:
                intent = new Intent(this, OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
