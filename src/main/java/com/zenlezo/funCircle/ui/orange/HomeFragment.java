/*
 * Runs the home screen. A pull-to-refresh asks HomeManager for the user's home data. The data
 * comes back as a HomeBean through EventBus and is stored in homeBean. initValue then fills the
 * views according to the order status and copies verification and bank-card values into ACache.
 * The tv_invoke button reads the same homeBean to pick the next screen: a verification step chosen
 * by initClick, an order page, or the recovery record. userId is read once in initView and reused
 * by later requests. View binding and the EventBus registration start in initView and are both
 * undone in onDestroyView.
 */
package com.zenlezo.funCircle.ui.orange;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.authreal.api.AuthBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseFragment;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.BankCradApproveActivity;
import com.zenlezo.funCircle.ui.CertificationCenterActivity;
import com.zenlezo.funCircle.ui.MsgCenterActivity;
import com.zenlezo.funCircle.ui.OrderDetailActivity;
import com.zenlezo.funCircle.ui.OrderDetailFailureActivity;
import com.zenlezo.funCircle.ui.PersonActivity;
import com.zenlezo.funCircle.ui.RecoveryRecordActivity;
import com.zenlezo.funCircle.ui.RecycleLeaseActivity;
import com.zenlezo.funCircle.ui.RelationActivity;
import com.zenlezo.funCircle.ui.WorkMessageActivity;
import com.zenlezo.funCircle.ui.manage.HomeManager;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.IdentificationCardUtil;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.SystemUtil;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.LooperTextView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {

    private final static String TAG = "HomeFragment";
    @InjectView(R.id.img_home_person)
    ImageView imgHomePerson;
    @InjectView(R.id.img_home_new)
    ImageView imgHomeNew;
    @InjectView(R.id.app_name_title)
    RelativeLayout appNameTitle;
    @InjectView(R.id.nitice)
    LooperTextView nitice;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.tv_mobile_model)
    TextView tvMobileModel;
    @InjectView(R.id.tv_mobile_store)
    TextView tvMobileStore;
    @InjectView(R.id.tv_rechanse_money)
    TextView tvRechanseMoney;
    @InjectView(R.id.phone_rela)
    RelativeLayout phoneRela;
    @InjectView(R.id.modile_model)
    TextView modileModel;
    @InjectView(R.id.mobile_price)
    TextView mobilePrice;
    @InjectView(R.id.tv_send_time)
    TextView tvSendTime;
    @InjectView(R.id.tv_send_time_day)
    TextView tvSendTimeDay;
    @InjectView(R.id.rechanse_linear)
    LinearLayout rechanseLinear;
    @InjectView(R.id.tv_invoke)
    TextView tvInvoke;
    @InjectView(R.id.ll_recycle)
    LinearLayout llRecycle;
    @InjectView(R.id.refreshLayout_orange)
    TwinklingRefreshLayout refreshLayoutOrange;
    /**
     * Reused for each navigation; only the most recently built intent is kept.
     */
    private Intent intent;
    /**
     * Created in initData. It is shared by each HomeManager request and the identity-card dialog,
     * and dismissed in onDestroyView if it exists.
     */
    private PromptDialog promptDialog = null;
    private Activity ac;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Latest home data from a HOME or TASK_REFRESH_HOME_DATA event. It stays null until one
     * arrives, and onViewClicked treats null as no data yet.
     */
    private HomeBean homeBean = null;
    /**
     * Read from the default shared preferences in initView. It is an empty string when no userID
     * is stored, and the delayed refresh in onEvent then does nothing.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_orange;
    }

    @Override
    protected void setListener(View view) {

    }

    @Override
    protected void initView(View view) {
        // Injection must come before initData touches refreshLayoutOrange and before any event
        // reaches initValue.
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so the subscriber is registered only
        // while the views are bound.
        eventBus.register(this);
        ac = getActivity();
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
    }

    @Override
    protected void initData() {
        // Uses ac, so it depends on initView having run first.
        promptDialog = new PromptDialog(ac);
        ProgressLayout headerView = new ProgressLayout(ac);
        refreshLayoutOrange.setHeaderView(headerView);
        refreshLayoutOrange.setFloatRefresh(true);
        refreshLayoutOrange.setOverScrollRefreshShow(false);

        refreshLayoutOrange.setHeaderHeight(140);
        refreshLayoutOrange.setMaxHeadHeight(240);
        refreshLayoutOrange.setOverScrollHeight(200);
        // Pull-up load-more is off; only the header refresh requests data.
        refreshLayoutOrange.setEnableLoadmore(false);
        refreshLayoutOrange.startRefresh();

        headerView.setColorSchemeResources( R.color.theme_red,R.color.Orange, R.color.Yellow,R.color.Blue);
        refreshLayoutOrange.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each refresh builds a new HomeManager with the shared dialog. Nothing is
                // returned here; the spinner stops only when onEvent receives a status 5 HOME
                // event.
                HomeManager hm=new HomeManager(TAG, ac,promptDialog,1);
                hm.getHomeServer(userId);
            }
        });

    }

    /**
     * Reached through the listeners bound in the view injector. The first two ids just open a
     * screen, while tv_invoke depends on the loaded data.
     */
    @OnClick({R.id.img_home_person, R.id.img_home_new, R.id.tv_invoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_home_person://个人中心
                startActivity(new Intent(ac, PersonActivity.class));
                break;
            case R.id.img_home_new://消息中心
                startActivity(new Intent(ac, MsgCenterActivity.class));
                break;
            case R.id.tv_invoke:

                // With no data yet, only a toast appears. If homeBean exists but getData() is
                // null, the tap does nothing.
                if (null != homeBean){
                    if (homeBean.getData()!=null){
                        int order_status = homeBean.getData().getOrder_status();
                        // Statuses -1 and 7 go through initClick, which opens either a missing
                        // verification step or the lease screen. Any status not listed, for
                        // example 3, falls to the last branch and opens RecoveryRecordActivity.
                        if (order_status == -1 || order_status == 7){
                            initClick();
                        }else if (order_status==2||order_status==4){
                            //回收审核驳回
                            intent=new Intent(ac,OrderDetailFailureActivity.class);
                            intent.putExtra("data",homeBean.getData());
                            startActivity(intent);
                        }else if (order_status==5){
                            //待回购
                            intent=new Intent(ac,OrderDetailActivity.class);
                            // Status 5 expects getUserOrder() to be present, just as initValue
                            // does for the same status.
                            intent.putExtra("id",homeBean.getData().getUserOrder().getId());
                            startActivity(intent);
                        }else {
                            //其他状态查看回收记录
                            intent=new Intent(ac,RecoveryRecordActivity.class);
                            startActivity(intent);
                        }
                    }
                }else {
                    ToastUtil.ShowToast("请先获取数据");
                }
                break;
        }
    }

    /**
     * 更新UI数据
     * @param homeBean
     */
    private void initValue(HomeBean homeBean) {
        //更新公告的数据
        List<HomeBean.DataBean.NoticeListBean> listBeen = homeBean.getData().getNoticeList();
        // Collects each notice's content, in list order, for the looping text view. An empty
        // notice list gives it an empty list.
        List<String> noticeList = new ArrayList<String>();
        for (int i = 0; i < listBeen.size(); i++) {
            noticeList.add(listBeen.get(i).getContent());
        }
        nitice.setTipList(noticeList);

        int noticeNumber = homeBean.getData().getNoticeNumber();
        int  order_status= homeBean.getData().getOrder_status();

        //更新小白点
        if (noticeNumber == 0) {
            imgHomeNew.setImageResource(R.drawable.home_new_no);
        } else {//有未读消息
            imgHomeNew.setImageResource(R.drawable.home_new_yes);
        }

        // Statuses -1 and 7 show the device model and recycle price. Status 5 swaps to
        // rechanseLinear with the unpaid amount and cycle. Any other status shows the same phone
        // panel as -1 and 7, but the button reads "view details". Every branch sets both panels,
        // so exactly one of them is visible afterwards.
        if (order_status == -1 || order_status == 7){
            title.setText("您的手机型号");
            tvInvoke.setText("马上评估，立即拿钱");
            // The model comes from the device itself through SystemUtil, while the price comes
            // from the server data.
            tvMobileModel.setText("型号：" + SystemUtil.getSystemModel());
            tvRechanseMoney.setText("回收价：" + homeBean.getData().getMoney() + "元");

            rechanseLinear.setVisibility(View.GONE);
            phoneRela.setVisibility(View.VISIBLE);
        }else {
            if (order_status==5){
                //待回购
                modileModel.setText("回购金额(元)");
                tvInvoke.setText("回购手机");
                title.setText("手机待回购");
                tvSendTime.setText("租赁到期日");
                // For example, an unpaid amount of 1500 and a cycle of 30 show as "1500元" and
                // "30天".
                mobilePrice.setText(homeBean.getData().getUserOrder().getUn_repay_money()+"元");
                tvSendTimeDay.setText(homeBean.getData().getUserOrder().getCycle()+"天");
                rechanseLinear.setVisibility(View.VISIBLE);
                phoneRela.setVisibility(View.GONE);

            }else {
                //查看详情
                tvInvoke.setText("查看详情");
                title.setText("您的手机型号");
                rechanseLinear.setVisibility(View.GONE);
                phoneRela.setVisibility(View.VISIBLE);
                tvMobileModel.setText("型号：" + SystemUtil.getSystemModel());
                tvRechanseMoney.setText("回收价：" + homeBean.getData().getMoney() + "元");
            }
        }
        //把用户的认证状态放在缓存里面
        if (homeBean.getData().getUser()!=null){
            HomeBean.DataBean.UserBean userBean = homeBean.getData().getUser();
            String bankCardStatus = userBean.getBank_card_status();
            String identityStatus = userBean.getIdentity_status();
            String jobStatus = userBean.getJob_status();
            String jingdongStatus = userBean.getJingdong_status();
            String operatorStatus = userBean.getOperator_status();
            String contactsStatus = userBean.getContacts_status();
            String zmrzStatus = userBean.getZmrz_status();
            String taobaoStatus = userBean.getTaobao_status();
            ACache.get(ac).put("rzstatus", bankCardStatus);
            ACache.get(ac).put("isshenfen", identityStatus);
            ACache.get(ac).put("isjob", jobStatus);
            ACache.get(ac).put("islianxi", contactsStatus);
            ACache.get(ac).put("isyyshang", operatorStatus);
            ACache.get(ac).put("sfzmrz", zmrzStatus);
            ACache.get(ac).put("istaobaoyz", taobaoStatus);
            ACache.get(ac).put("isjingdongyz", jingdongStatus);

        }
        //把借款超市状态和银行卡信息放在cache里面
        int loanStatus = homeBean.getData().getLoansuper_status();
        String loansuperTitle = homeBean.getData().getLoansuper_title();
        // The int is stored as text, so a loan status of 1 is cached as "1".
        ACache.get(getActivity()).put("ACache_loanStatus",loanStatus+"");
        ACache.get(getActivity()).put("ACache_loansuperTitle",loansuperTitle);
        // The bank card values are written only when the server sends a card; otherwise the cached
        // ones are kept.
        if (homeBean.getData().getBankCard()!=null){
            HomeBean.DataBean.BankCardBean bankCardBean = homeBean.getData().getBankCard();
            String bankName = bankCardBean.getBank_name();
            String cardNo = bankCardBean.getCard_no();
            String idNo = bankCardBean.getId_no();
            String cardUserName = bankCardBean.getCard_user_name();
            ACache.get(ac).put("ACache_bankname", bankName);
            ACache.get(ac).put("ACache_cardNo", cardNo);
            ACache.get(ac).put("ACache_idNo",idNo);
            ACache.get(ac).put("ACache_realName", cardUserName);
        }

    }


    /**
     * Decides which verification step blocks a new order; a status string of "0" means not
     * verified. The checks run from lowest to highest priority, so the last match sets type and
     * the toast text. For example, with the job and bank card statuses both "0", type ends as 1
     * and the bank card screen opens. If nothing is "0", type stays 0 and the default branch opens
     * RecycleLeaseActivity with the home data. Nothing happens when getUser() is null.
     */
    private void initClick() {
       /*
            认证状态为"0"表示未认证
        * */
        HomeBean.DataBean.UserBean userBean = homeBean.getData().getUser();
        if (userBean != null ){
            String bankCardStatus = userBean.getBank_card_status();//银行卡状态
            String identityStatus = userBean.getIdentity_status();//身份证状态
            String jobStatus = userBean.getJob_status();//工作信息状态
            String jingdongStatus = userBean.getJingdong_status();//京东状态
            String operatorStatus = userBean.getOperator_status();//运营商
            String contactsStatus = userBean.getContacts_status();//联系人
            String zmrzStatus = userBean.getZmrz_status();//芝麻信息状态
            String taobaoStatus = userBean.getTaobao_status();//淘宝状态
            //根据优先级将需要认证的信息一层层推出来，后判断的优先级更高
            //type: 0全部已认证 1银行卡 2身份证 3工作信息 4联系人 5认证中心
            int type = 0;
            String type_status = "";
            // This pair fires only when both statuses are "0"; one verified account of the two is
            // enough.
            if (taobaoStatus.equals("0") && jingdongStatus.equals("0")){
                type_status = "淘宝京东都未认证,请至少选择一个认证!";
                type = 5;
            }
            if (operatorStatus.equals("0")){
                type_status = "运营商未认证,请认证";
                type = 5;
            }
            if (zmrzStatus.equals("0")){
                type_status = "芝麻信息未认证,请认证";
                type = 5;
            }
            // From here on, each match gives its own screen type; the three checks above all share
            // type 5.
            if (contactsStatus.equals("0")){
                type = 4;
                type_status = "联系人未认证,请认证";
            }
            if (jobStatus.equals("0")){
                type = 3;
                type_status = "工作信息未认证,请认证";
            }
            if (identityStatus.equals("0")){
                type = 2;
                type_status = "身份证未认证,请认证";
            }
            if (bankCardStatus.equals("0")){
                type = 1;
                type_status = "银行卡未认证,请认证";
            }
            if (!type_status.equals("") && type_status!=null){
                ToastUtil.ShowToast(type_status);
            }
            // Cases 1 to 5 follow the type codes listed above. Type 2 opens a confirmation dialog
            // instead of an activity.
            switch (type){
                case 1://银行卡认证
                    intent=new Intent(ac,BankCradApproveActivity.class);
                    startActivity(intent);
                    break;
                case 2://身份证认证
                    onIdentificationCardShow();
                    break;
                case 3://工作信息认证
                    intent=new Intent(ac,WorkMessageActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent=new Intent(ac,RelationActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent=new Intent(ac,CertificationCenterActivity.class);
                    startActivity(intent);
                    break;
                default:
                    intent=new Intent(ac,RecycleLeaseActivity.class);
                    intent.putExtra("data",homeBean.getData());
                    startActivity(intent);
                    break;
            }
        }
    }
    /**
     * 身份证认证弹框
     */
    private void onIdentificationCardShow() {
        // Confirm builds an AuthBuilder for this user through IdentificationCardUtil and starts
        // the OCR liveness flow. Cancel only closes the dialog.
        PromptButton confirmButton = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                AuthBuilder authBuilder = IdentificationCardUtil.getAuthBuilder(ac, TAG, userId);
                authBuilder.isShowConfirm(true);
                authBuilder.setPackageCode("TC008");
                authBuilder.ocrLiveness(ac, "http://callback.example/servlet/current/authentication/NotifyResultProcessorAction?function=UpdateNotify");
            }
        });
        confirmButton.setFocusBacColor(Color.parseColor("#CA2E30"));
        promptDialog.showWarnAlert("身份证未认证,是否前往？",
                new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                    }
                }),
                confirmButton
        );
    }


    /**
     * Only statuses 1 and 5 are handled. With status 1, the type decides between a delayed refresh
     * after identity verification and new home data. With status 5, only a HOME event acts, and it
     * ends the refresh animation.
     */
    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                if (event.status_type == "SFZRZ") {//身份证认证
                    // Waits 1300 ms, then starts RefreshHomeTask for this user. It is skipped when
                    // userId is null or empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != userId && userId.length() > 0) {
                                RefreshHomeTask rht = new RefreshHomeTask(TAG, userId);
                                rht.start();
                            }
                        }
                    }, 1300);

                }

                if (event.status_type == "HOME") {
                    // homeBean is replaced even when the event carries null. In that case
                    // initValue is skipped and a later tv_invoke tap shows the no-data toast.
                    homeBean = (HomeBean) event.something;
                    if (null != homeBean) {
                        initValue(homeBean);

                    }
                }

                if (event.status_type == "TASK_REFRESH_HOME_DATA") {
                    homeBean = (HomeBean) event.something;
                    if (homeBean.getData()!=null){
                        initValue(homeBean);
                    }
                }

                break;
            case 5:

                if (event.status_type == "HOME") {
                    // Stops the header spinner started in initData or by a user pull.
                    refreshLayoutOrange.finishRefreshing();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        // Undoes initView: clears the injected view fields, stops EventBus delivery, then closes
        // the dialog if one was created.
        super.onDestroyView();
        ButterKnife.reset(this);
        eventBus.unregister(this);
        if (promptDialog!=null){
            promptDialog.dismiss();
        }
    }
}
