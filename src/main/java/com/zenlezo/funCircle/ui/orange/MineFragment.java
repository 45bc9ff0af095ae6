/*
 * Builds the account tab shown by OrangeMainActivity. It displays the stored account name, shows
 * or hides the market entry according to a cached loan status, and opens a separate screen for
 * each tapped entry. initView binds the widgets and sets their icons; initData then fills them
 * from SharedPreferences and ACache, so it relies on initView having run first. Clicks arrive from
 * the injector at onViewClicked, which picks the screen by view id.
 */
package com.zenlezo.funCircle.ui.orange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseFragment;
import com.zenlezo.funCircle.ui.BankCardCertificationActivity;
import com.zenlezo.funCircle.ui.CertificationCenterActivity;
import com.zenlezo.funCircle.ui.ContactUsActivity;
import com.zenlezo.funCircle.ui.InviteActivity;
import com.zenlezo.funCircle.ui.MyWealthActivity;
import com.zenlezo.funCircle.ui.OpinionActivity;
import com.zenlezo.funCircle.ui.RecoveryRecordActivity;
import com.zenlezo.funCircle.ui.SettingActivity;
import com.zenlezo.funCircle.ui.SupermarketActivity;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LineControllerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {

    /**
     * Injected fields are not private because the injector assigns them directly from outside the
     * class.
     */
    @InjectView(R.id.mine_logo)
    CircleImageView mineLogo;
    @InjectView(R.id.phone_txt)
    TextView phoneTxt;
    @InjectView(R.id.linear_my_info)
    LinearLayout linearMyInfo;
    @InjectView(R.id.linear_recovery_record)
    LinearLayout linearRecoveryRecord;
    @InjectView(R.id.linear_my_wealth)
    LinearLayout linearMyWealth;
    @InjectView(R.id.linear_bank_card)
    LinearLayout linearBankCard;
    @InjectView(R.id.linear_invite_friend)
    LinearLayout linearInviteFriend;
    @InjectView(R.id.linear_helpess)
    LinearLayout linearHelpess;
    @InjectView(R.id.shop_address)
    LineControllerView shopAddress;
    @InjectView(R.id.contact_us)
    LineControllerView contactUs;
    @InjectView(R.id.advise_commit)
    LineControllerView adviseCommit;
    @InjectView(R.id.mine_setting)
    LineControllerView mineSetting;
    @InjectView(R.id.mine_title)
    ActivityTitleView mineTitle;
    @InjectView(R.id.market)
    LineControllerView market;
    /**
     * Reused for every click, so it only holds the last Intent started.
     */
    private Intent intent;
    private Activity ac;
    private String AccountName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initView(final View view) {
        // Binding must come before the setImg and setVisibility calls below, since until then
        // every injected field is null.
        ButterKnife.inject(this, view);
        ac = getActivity();
        mineTitle.setReturn(false);
        mineSetting.setImg(R.drawable.setting);
        adviseCommit.setImg(R.drawable.advice_commit);
        contactUs.setImg(R.drawable.contact_us);
        shopAddress.setImg(R.drawable.shop_address);
        // shopAddress is always hidden here, so its click listener never fires.
        shopAddress.setVisibility(View.GONE);
        market.setImg(R.drawable.market);
    }

    @Override
    protected void initData() {
        // A missing key yields the empty default, which the check below treats the same as null.
        AccountName = SPUtils.getInstance().getDefaultCKSP().getString("accountname", "");
        // For example, an empty stored name shows the fixed prompt text instead of a blank field.
        if (AccountName != null && !AccountName.equals("")) {
            phoneTxt.setText(AccountName);
        } else {
            phoneTxt.setText("请登录");
        }
        // Putting the literal first means a null cache value does not throw. Any value other than
        // "0", null included, takes the else branch and shows the market entry with the cached
        // title.
        if ("0".equals(ACache.get(ac).getAsString("ACache_loanStatus"))) {
            market.setVisibility(View.GONE);
        } else {
            String loansuperTitle = ACache.get(ac).getAsString("ACache_loansuperTitle");
            market.setContent(loansuperTitle);
            market.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing to register here, because all click handling is wired by the injector.
     */
    @Override
    protected void setListener(View view) {

    }

    /**
     * These eleven ids match the views that receive listeners in the injector.
     */
    @OnClick({R.id.linear_my_info, R.id.linear_recovery_record, R.id.linear_my_wealth,
            R.id.market, R.id.linear_bank_card, R.id.linear_invite_friend, R.id.linear_helpess,
            R.id.shop_address, R.id.contact_us, R.id.advise_commit, R.id.mine_setting})
    public void onViewClicked(View view) {
        // shop_address is listed above but has no case, so a click on it falls through without
        // starting anything.
        switch (view.getId()) {
            case R.id.linear_my_info:
                // Each case builds a fresh explicit Intent for one screen and starts it from this
                // fragment.
                intent = new Intent(ac, CertificationCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_recovery_record:
                intent = new Intent(ac, RecoveryRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_my_wealth:
                intent = new Intent(ac, MyWealthActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_bank_card:
                intent = new Intent(ac, BankCardCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_invite_friend:
                intent = new Intent(ac, InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_helpess:
                // PublicWebActivity receives the page to load under the "URL" extra key.
                intent = new Intent(ac, PublicWebActivity.class);
                intent.putExtra("URL", "http://help.example/agreement/helpCenter.html");
                startActivity(intent);
                break;
            case R.id.market:
                intent = new Intent(ac, SupermarketActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_us:
                intent = new Intent(ac, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.advise_commit:
                intent = new Intent(ac, OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting:
                intent = new Intent(ac, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
