/*
 * Shows the user's verified bank card. initData checks a cached verification status, then asks
 * BankCardCertificationManager for the card by the stored user id. The answer comes back as a
 * "BANKCRADCERTIGICATION" event on the default EventBus, and onEvent hands its bean to setData,
 * which fills in the bank name and card number.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.BankCardCertificationBean;
import com.zenlezo.funCircle.ui.manage.BankCardCertificationManager;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *@function 银行卡认证成功
 */
public class BankCardCertificationActivity extends BaseActivity {

    @InjectView(R.id.bank_title)
    ActivityTitleView bankTitle;
    @InjectView(R.id.text_bank_num)
    TextView textBankNum;
    @InjectView(R.id.text_bank)
    TextView textBank;
    @InjectView(R.id.imageView)
    ImageView imageView;
    private static final String TAG = "BankCardCertificationAc";
    PromptDialog promptDialog;
    BankCardCertificationBean bankCardCertificationBean;
    BankCardCertificationManager bankCardCertificationManager;
    String userid;
    /**
     * Registered in initView and unregistered in onDestroy; the card reply only arrives while the
     * activity is registered.
     */
    protected EventBus eventBus = EventBus.getDefault();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_certification;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        // Created before the request because the manager receives it and onDestroy dismisses it.
        promptDialog = new PromptDialog(this);
        // Falls back to "" when no user id is stored, which blocks the request and asks the user
        // to log in again.
        userid=SPUtils.getInstance().getDefaultCKSP().getString("userID","");
        try {
            // The cached "rzstatus" must be "1" to fetch the card. Any other value, or none, shows
            // a toast, opens BankCradApproveActivity and closes this screen. An exception in this
            // block is only printed, and the screen stays empty.
            if("1".equals(ACache.get(this).getAsString("rzstatus"))){
                if(userid!=null&&!userid.equals("")){
                    bankCardCertificationManager=new BankCardCertificationManager(TAG, this,promptDialog);
                    // Nothing is returned here; the card data arrives later through onEvent.
                    bankCardCertificationManager.getBankCardCertificationServer(userid);
                    //我的银行卡接口
                }else {
                    ToastUtil.ShowToast("我的银行卡ID未找到,请重新登录再试!");
                }

            }else {
                ToastUtil.ShowToast("请先认证银行卡");
                Intent intent=new Intent(BankCardCertificationActivity.this,BankCradApproveActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {
        bankTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //刷新
    public void setData(BankCardCertificationBean data){
        // A null bean or null inner data leaves the views as they are; each text is set only when
        // its value is non-null, so a missing bank name keeps the old text while the card number
        // still updates.
        if(data!=null&&data.getData()!=null){
            if(data.getData().getBankname()!=null)
                textBank.setText(data.getData().getBankname());
            if(data.getData().getCardno()!=null)
                textBankNum.setText(data.getData().getCardno());
        }
    }

    @Subscribe
    public void onEvent(MyEvents event){
        // Only status 1 with the matching status_type is handled; other events are ignored.
        switch (event.status){
            //成功
            case 1:
                //我的银行卡接口
                if(event.status_type=="BANKCRADCERTIGICATION"){
                    bankCardCertificationBean=(BankCardCertificationBean)event.something;
                    setData(bankCardCertificationBean);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed so it does not outlive the screen, and unregistering stops later
        // card events from reaching it.
        super.onDestroy();
        if (promptDialog != null)
            promptDialog.dismiss();
        eventBus.unregister(this);
    }
}
