/*
 * Bank card verification screen. The user enters a real name, an ID number, a card number and a
 * phone number, requests an SMS code, then submits the code to bind the card. Server work runs in
 * manager classes, and their results come back as MyEvent posts on EventBus to onEvent. A BankBean
 * event fills in the prompt texts. An ADDCARDMESSAGE event stores business_no and starts the
 * resend countdown. A CRADBINDING event refreshes the home data and closes the screen. The SMS
 * request must succeed before a commit is accepted, because onCimmitCard refuses to bind while
 * business_no is empty.
 */
package com.zenlezo.funCircle.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.BankBean;
import com.zenlezo.funCircle.bean.CodeBean;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.manage.BankManager;
import com.zenlezo.funCircle.ui.manage.CardBindingManager;
import com.zenlezo.funCircle.ui.manage.PaySendCodeManager;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.ACharmUtils;
import com.zenlezo.funCircle.utils.CheckBankCard;
import com.zenlezo.funCircle.utils.IdcardValidator;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.TimeCount;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.utils.lianlianpay.BaseHelper;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.OverScrollView;
import com.marcoscg.headerdialog.HeaderDialog;

import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 银行卡认证界面
 */

public class BankCradApproveActivity extends BaseActivity {

	private static final String TAG = "BankCradApproveActivity";
	@InjectView(R.id.head_id)
	ActivityTitleView headId;
	@InjectView(R.id.edit_bank_name)
	EditText EditBankName;
	@InjectView(R.id.edit_bank_account_crad)
	EditText EditBankAccountCrad;
	@InjectView(R.id.edit_bank_crad)
	EditText EditbankCrad;
	@InjectView(R.id.text_select_bank_crad)
	TextView TextSelectBankCrad;
	@InjectView(R.id.appcove_checkbox)
	ImageView AppcoveCheckbox;
	@InjectView(R.id.approce_text_xy_url)
	TextView ApproceTextXYUrl;
	@InjectView(R.id.approce_button_commit)
	Button ApproceButtonCommit;

	@InjectView(R.id.scrollView)
	OverScrollView scrollView;
	@InjectView(R.id.textView)
	TextView textView;
	@InjectView(R.id.edit_phone)
	EditText editPhone;
	@InjectView(R.id.edit_phone_code)
	EditText editPhoneCode;
	@InjectView(R.id.btn_send_sms)
	Button btnSendSms;


	/**
	 * Reset on every SMS request, so each request sends a new order id.
	 */
	String MchntOrdId="";
	private String cardName;
	private String cardSFZ;
	private String cardYHK;
	private String cardPhone;
	PromptDialog promptDialog = null;
	protected EventBus eventBus = EventBus.getDefault();
	//协议
	private boolean checkboxXY = false;
	String userId="";
	/**
	 * Starts at "20". It is overwritten when a BankBean event brings data.
	 */
	String Amt="20";

	CardBindingManager cardBindingManager;
    /**
     * Null until an ADDCARDMESSAGE event supplies it. It is then passed with the SMS code to bind
     * the card.
     */
    private String business_no;
	String desc1;
	/**
	 * Both are null until a BankBean arrives. desc1 is shown in textView, and desc2 in the dialog
	 * that tapping textView opens.
	 */
	String desc2;
	Intent intent;
	private Timer timer;
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any prompt dialog still on screen so it does not outlive the activity window.
		if (promptDialog != null) {
			promptDialog.dismiss();
		}
		// Pairs with the register call in initView. Without it the bus would keep a reference to
		// this finished activity and keep calling onEvent.
		eventBus.unregister(this);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bank_crad_approve;
	}
	@Override
	protected void initView() {
		ButterKnife.inject(this);
		eventBus.register(this);
	}
	@Override
	protected void initData() {
		promptDialog = new PromptDialog(this);
		// The manager shares promptDialog, so its loading UI and this screen's use the same
		// dialog.
		cardBindingManager = new CardBindingManager(TAG , this, promptDialog);
    //获取查询用的Userid
		userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Any scroll hides the keyboard, so fields lower in the form are not covered while
				// the user scrolls.
				imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0); //强制隐藏键盘
			}
		});
		BankManager  bankManager = new BankManager(TAG , this, promptDialog);
		// The answer comes back as a BankBean event handled in onEvent.
		bankManager.getBankServer();
	}


	@Override
	protected void setListener() {
		headId.setReturnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick({R.id.textView,R.id.btn_send_sms,R.id.text_select_bank_crad, R.id.appcove_checkbox, R.id.approce_text_xy_url, R.id.approce_button_commit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.textView:
				showDialog("温馨提示",desc2);
				break;
			case R.id.btn_send_sms:
				// Validation also copies the four inputs into the card fields that are sent here.
				if (isCardInputValid()){
					// For example, a clock reading of 123456789 ms gives "qhs123456789rz".
					MchntOrdId= "qhs"+System.currentTimeMillis()+"rz";
					PaySendCodeManager paySendCodeManager=new PaySendCodeManager(TAG,this, promptDialog);
					paySendCodeManager.getPaySendCodeServer(userId,MchntOrdId,cardYHK,cardSFZ,cardName,cardPhone);
                }
				break;
			case R.id.text_select_bank_crad:
				// The list is only shown as text. Nothing checks the typed bank name against it.
				String s = "中国工商银行\n" +
						"中国农业银行\n" +
						"中国银行\n" +
						"中国建设银行\n" +
						"中国邮政储蓄银行\n" +
						"平安银行\n" +
						"中国民生银行\n" +
						"中国光大银行\n" +
						"广发银行\n" +
						"中信银行\n" +
						"兴业银行\n" +
						"华夏银行\n" +
						"交通银行\n"+
						"招商银行\n" +
						"上海浦东发展银行";

				showDialog("支持银行",s);
				break;
			//协议
			case R.id.appcove_checkbox:
				// Each tap flips the flag and swaps the checkbox image to match it.
				if (checkboxXY){
					AppcoveCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_no));
					checkboxXY=false;
				}else{
					AppcoveCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_yes));
					checkboxXY=true;
				}
				break;
			case R.id.approce_text_xy_url:
				intent = new Intent(BankCradApproveActivity.this,PublicWebActivity.class);
				// 按渠道选择协议地址
				switch ("quhuishou") {
					case "quhuishou":
						intent.putExtra("URL","http://agreement.example/agreement/auth_a.html");
						break;
					case "orangehuishou":
						intent.putExtra("URL", "http://agreement.example/agreement/auth_b.html");
						break;
				}
				startActivity(intent);
				break;
			case R.id.approce_button_commit:
                onCimmitCard();
				break;
		}
	}

	/**
	 * Shared by the supported-bank list and the desc2 prompt. The positive button's listener does
	 * nothing beyond the dialog's own handling of the tap.
	 */
	private void showDialog(String title,String meg){
		new HeaderDialog(this)
				.setColor(getResources().getColor(R.color.ivory))
				.setElevation(false)
				.setTitle(title)
				.setMessage(meg)
				.justifyContent(true)
				.setTitleColor(getResources().getColor(R.color.black))
				.setIconColor(getResources().getColor(R.color.mask_color))
				.setTitleGravity(Gravity.CENTER_HORIZONTAL)
				.setMessageGravity(Gravity.CENTER_HORIZONTAL)
				.setTitleMultiline(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				})
				.show();
	}

	/**
	 * Checks the name, the ID number, the card number and then the phone number, in that order.
	 * Only the first failure shows a toast, and the method returns false. Empty name, ID or card
	 * text fails its check directly. The phone check depends entirely on ACharmUtils.isiphone.
	 */
	private boolean isCardInputValid() {
		boolean valid=false;
		IdcardValidator iv = new IdcardValidator();
		cardName=EditBankName.getText().toString();
		cardSFZ=EditBankAccountCrad.getText().toString();
		cardYHK=EditbankCrad.getText().toString();
		cardPhone=editPhone.getText().toString();
		if (TextUtils.isEmpty(cardName)){
			ToastUtil.ShowToast("请输入与银行卡绑定的真实姓名");
		}else if (TextUtils.isEmpty(cardSFZ)||!iv.isValidatedAllIdcard(cardSFZ)){
			ToastUtil.ShowToast("请输入正确的身份证(银行卡开户证件)");
		}
		else if (TextUtils.isEmpty(cardYHK)||!CheckBankCard.checkBankCard(cardYHK)){
			ToastUtil.ShowToast("请输入有效的银行卡号");
		}
		else if(!ACharmUtils.isiphone(cardPhone,this)){
			ToastUtil.ShowToast("请输入正确的手机号");
		}else{
			valid= true;
		}
		return valid;
	}

	/**
	 * 绑定银行卡
	 */
	private void onCimmitCard() {
	    // The code is read before validation. A missing code is reported only after all four
	    // inputs pass.
	    final String business_code = editPhoneCode.getText().toString();
        if(isCardInputValid()){
            if(TextUtils.isEmpty(business_code)){
                ToastUtil.ShowToast("请输入验证码");
            }else if(TextUtils.isEmpty(business_no)){
				ToastUtil.ShowToast("验证码获取异常，请重新获取");
			}else{
                    // Binding needs the agreement accepted and a non-empty user id. Otherwise only
                    // a toast explains why nothing happened.
                    if (checkboxXY) {
                        if (userId != null && !userId.equals("")) {
                            // The binding result comes back to onEvent as a CRADBINDING event.
                            cardBindingManager.getCardBindingServer(business_code,business_no);
                        } else {
                            ToastUtil.ShowToast("账户ID有误,重新登录再试");
                        }
                    } else {
						ToastUtil.ShowToast("请阅读并同意银行卡服务协议");
                    }
            }
		}
	}
	/**
	 * 支付
	 */
	private Handler mHandler = createHandler();
	private Handler createHandler() {
		// Created while the field is initialized, so it handles messages on the thread that builds
		// the activity.
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj is expected to be the response string for every message, because the
				// cast runs before what is checked.
				String strRet = (String) msg.obj;
				switch (msg.what) {
					case 1:
						JSONObject objContent = BaseHelper.string2JSON(strRet);
						String retCode = objContent.optString("ret_code");
						String retMsg = objContent.optString("ret_msg");
						// When ret_code is "0000", a toast shows and 1300 ms later the home data
						// refreshes and the screen closes. "2008" shows a toast only when
						// result_pay is PROCESSING, in any letter case; any other 2008 result
						// shows nothing. Every other code is treated as a failure.
						if ("0000".equals(retCode)) {
							// 支付成功
							ToastUtil.ShowToast(retMsg);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									//查询刷新状态
									if (userId != null && !userId.equals("")) {
										new RefreshHomeTask(TAG ,userId).start();
									}
                                    finish();
								}
							}, 1300);
							Logger.e(TAG , "支付成功,retMsg=" +retMsg);
						}else if ("2008".equals(retCode)){
							String resulPay = objContent.optString("result_pay");
							if ("PROCESSING".equalsIgnoreCase(resulPay)) {
								//支付处理中
								ToastUtil.ShowToast(retMsg);
								Logger.e(TAG , "支付处理中,retMsg=" +retMsg);
							}
						} else {
							// 支付失败
							ToastUtil.ShowToast(retMsg);
							Logger.e(TAG , "支付失败,retMsg=" +retMsg);
						}
						break;
				}
				super.handleMessage(msg);
			}
		};
	}


	/**
	 * 处理绑卡、银行信息和验证码事件
	 * @param event
	 */
	@Subscribe
	public void onEvent(MyEvents event) {
		// Only status 1 is acted on. All other statuses are ignored.
		switch (event.status) {
			case 1:
				if (event.status_type == "CRADBINDING") {
					// The 1300 ms delay gives the user time to see the success feedback before
					// finish closes the screen.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							//查询刷新状态
							if (userId != null && !userId.equals("")) {
								new RefreshHomeTask(TAG ,userId).start();
							}
							finish();
						}
					}, 1300);
				}
				if (event.status_type == "BankBean") {
					BankBean bankBean= (BankBean) event.something;
					// When data is null, Amt, desc1, desc2 and textView keep their earlier values.
					if (bankBean.getData() != null){
						Amt=bankBean.getData().getMoney();
						desc1=bankBean.getData().getPrompt1();
						desc2=bankBean.getData().getPrompt2();
						textView.setText(desc1);

					}

				}
				if (event.status_type == "ADDCARDMESSAGE") {
					CodeBean codeBean= (CodeBean) event.something;
					// When codeBean is null, business_no keeps its old value, but the countdown
					// below still starts.
					if(codeBean!=null){
					 business_no=codeBean.getBusiness_no();
					}
					// The countdown runs for 60000 ms in 1000 ms steps on btnSendSms, with "重新获取"
					// as its label.
					TimeCount time = new TimeCount(60000, 1000,btnSendSms,"重新获取");
					time.start();
				}
				break;
			default:
				break;
		}
	}
    /**
     * Counts timer ticks for startTimeTask. The label shows 60 - index seconds.
     */
    int index=0;

	/**
	 * The timer fires at once and then every 1000 ms on its own thread, so it only posts messages
	 * and mHandlers changes the button. Ticks with index 0 through 59 send 0. The tick with index
	 * 60 sends 1 and cancels the timer, making 61 ticks in all.
	 */
	private void startTimeTask() {
		btnSendSms.setEnabled(false);
		btnSendSms.setTextColor(Color.GRAY);
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (index < 60) {
					mHandlers.sendEmptyMessage(0);
				} else {
					mHandlers.sendEmptyMessage(1);
					timer.cancel();
				}
				index++;
			}
		},0, 1000);
	}
	/**
	 * Built without an explicit Looper, so it runs on the thread that constructs the activity,
	 * which is where view updates must happen.
	 */
	private Handler mHandlers = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {
				// index is read when the message is handled, while the timer thread may already
				// have incremented it.
				btnSendSms.setText((60 - index) + "s后重试");
				btnSendSms.setTextColor(res.getColor(R.color.font_cg));
			} else  if(1 == msg.what){
				// Resetting index lets a later startTimeTask count down from 60 again.
				index = 0;
				btnSendSms.setEnabled(true);
				btnSendSms.setTextColor(res.getColor(R.color.theme_red));
				btnSendSms.setText(getString(R.string.button_fs_sms));
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});
}
