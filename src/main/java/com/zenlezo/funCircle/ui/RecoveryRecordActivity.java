/*
 * Shows a user's recovery records in two tabs, with status 0 for the in-progress list and status 1
 * for the completed list, and supports pull-to-refresh and paged loading in a SpringView. First
 * pages go through RecoveryRecordManager. Their result comes back on the EventBus to onEvent,
 * which builds a new list adapter. Later pages are fetched directly in getMessageServer and
 * appended to the existing adapter. pageNum, totalPage and status are shared by all these paths,
 * and initView must run before initData because it registers the bus and reads userId.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.adapter.RecoveryRecordAdapter;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.RecoryRecordBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.ui.manage.RecoveryRecordManager;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.SnackbarUtil;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.FooterDown;
import com.zenlezo.funCircle.view.XHLoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 回收纪录---进度  | 完成
 */

public class RecoveryRecordActivity extends BaseActivity implements SpringView.OnFreshListener {


    @InjectView(R.id.recover_record)
    ActivityTitleView recoverRecord;
    @InjectView(R.id.relat_invite_number)
    RelativeLayout relatInviteNumber;
    @InjectView(R.id.text_left)
    TextView textLeft;
    @InjectView(R.id.view_invite_number)
    View viewInviteNumber;
    @InjectView(R.id.relat_certify_number)
    RelativeLayout relatCertifyNumber;
    @InjectView(R.id.text_right)
    TextView textRight;
    @InjectView(R.id.view_certify_number)
    View viewCertifyNumber;
    @InjectView(R.id.springView_lccp)
    SpringView springViewLccp;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.lv_loading)
    XHLoadingView mLoadingView;
    /**
     * Serves as the log tag, the request tag and the tag handed to RecoveryRecordManager.
     */
    private static final String TAG = "InviteDetailsActivity";
    Intent intent;
    private String userId;
    /**
     * Page most recently requested, starting at 1. onLoadmore raises it before a fetch, and the
     * failure paths in getMessageServer lower it again.
     */
    private int pageNum = 1;
    /**
     * Page count reported by the server. It is 0 until a first result arrives, and while it is 0,
     * pageNum 1 is never below it, so onLoadmore only closes the footer.
     */
    private int totalPage = 0;
    private RecoveryRecordManager recoveryRecordManager;
    /**
     * Replaced on each first-page result. getMessageServer appends to it, so it must already exist
     * from such a result before a later page arrives.
     */
    private RecoveryRecordAdapter recordAdapter;
    private EventBus eventBus = EventBus.getDefault();

    /**
     * Decides both which list the manager asks for and which URL getMessageServer builds.
     */
    private int status = 0;//0是回收中（在进度查询）  1是已完成（全部回收列表）

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so bus events stop reaching a destroyed
        // activity.
        eventBus.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_record;
    }

    @Override
    protected void initView() {
        // Injection has to come before the springViewLccp calls below, which use the bound view.
        ButterKnife.inject(this);
        eventBus.register(this);
        // Gives an empty string when no id is stored, and initNetworks treats that as not logged
        // in.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");

        springViewLccp.setListener(this);
        springViewLccp.setType(SpringView.Type.FOLLOW);
        springViewLccp.setHeader(new DefaultHeader(this));
        // Starting footer. onEvent and getMessageServer swap in FooterDown once the last page is
        // reached.
        springViewLccp.setFooter(new AliFooter(this, false));


    }

    @Override
    protected void initData() {
        // Sets up the empty, error, no-network and loading states. A retry reloads the current
        // pageNum with the default reason.
        mLoadingView.withLoadEmptyText("快去回购吧！").withEmptyIcon(R.drawable.recory_record_empty)
                .withBtnEmptyEnnable(false)
                .withErrorIco(R.drawable.loading_errer).withBtnErrorText("点击重试")
                .withLoadNoNetworkText("您当前的网络异常,请检查后重试")
                .withNoNetIcon(R.drawable.loading_networks).withBtnNoNetText("点我重试")
                .withLoadingIcon(R.drawable.loading_animation).withLoadingText("加载中...")
                .withOnRetryListener(new XHLoadingView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        initNetworks(pageNum, RecoveryRecordManager.onDefault);
                        SnackbarUtil.show(mLoadingView, "已经在努力重试了", 1);
                    }
                })
                .build();

        // Starts on the in-progress tab. click colours that tab, resets pageNum and sends the
        // first request.
        status = 0;
        click(relatInviteNumber);
    }

    @Override
    protected void setListener() {
        recoverRecord.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initNetworks(int pageNum, int reason) {
        // Requests only when the user id is non-empty. Otherwise it only shows a toast.
        if (userId != null && userId.length() > 0) {
            // Creates a new manager for each request and passes it the loading view and the
            // reason, either default or refresh. onEvent handles results tagged RecoveryRecord.
            recoveryRecordManager = new RecoveryRecordManager(TAG, RecoveryRecordActivity.this, mLoadingView, reason);
            recoveryRecordManager.getRecoveryRecordServer(userId, pageNum, status);
        } else {
            ToastUtil.ShowToast("账户id未找到，请重新登陆");
        }
    }

    private void initAdapter(List<RecoryRecordBean.DataBeanX.DataBean> bean) {
        // Sets a new adapter instead of adding to the old one, so each first-page result replaces
        // the whole list.
        recordAdapter = new RecoveryRecordAdapter(RecoveryRecordActivity.this, bean);
        listview.setAdapter(recordAdapter);
    }

    /**
     * Status 1 carries a first-page result in event.something. Status 2 only closes the refresh
     * animation.
     */
    @Subscribe
    public void onEvent(MyEvents event) {
        switch (event.status) {
            case 1:
                if (event.status_type == "RecoveryRecord") {
                    if (event.something != null) {
                        RecoryRecordBean recordBean = (RecoryRecordBean) event.something;
                        totalPage = recordBean.getData().getTotalPages();
                        List<RecoryRecordBean.DataBeanX.DataBean> data = recordBean.getData().getData();
                        if (data != null) {
                            initAdapter(data);
                        }


                        // With 3 total pages and pageNum 1, AliFooter stays for loading more. With
                        // 1 total page, FooterDown is set.
                        if (totalPage == pageNum) {
                            springViewLccp.setFooter(new FooterDown(this));
                        } else {
                            springViewLccp.setFooter(new AliFooter(this, false));
                        }
                    }
                    // Runs even when event.something is null, so the pull animation still ends.
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;
            case 2:
                if (event.status_type == "RecoveryRecord") {
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.relat_invite_number, R.id.relat_certify_number})
    public void onViewClicked(View view) {
        // Both tab rows land here. The new status must be set before click, because initNetworks
        // sends it with the request.
        switch (view.getId()) {
            case R.id.relat_invite_number:
                status = 0;
                click(view);
                break;
            case R.id.relat_certify_number:
                status = 1;
                click(view);
                break;
        }
    }

    //点击两个View发生的变化
    public void click(View view) {
        // pageNum is reset before the request, so a switched tab always starts at its first page.
        this.setHomeColor(view);
        pageNum = 1;
        initNetworks(pageNum, RecoveryRecordManager.onDefault);
    }

    //改变颜色
    private void setHomeColor(View view) {
        // The chosen tab gets a theme_red underline and text. The other tab gets an ivory
        // underline and message_funt text.
        Resources resource = getBaseContext().getResources();
        // A null view changes no colours.
        if (view != null) {
            if (view.getId() == R.id.relat_invite_number) {
                viewInviteNumber.setBackground(resource.getDrawable(R.color.theme_red));
                viewCertifyNumber.setBackground(resource.getDrawable(R.color.ivory));
                textLeft.setTextColor(resource.getColor(R.color.theme_red));
                textRight.setTextColor(resource.getColor(R.color.message_funt));
            } else if (view.getId() == R.id.relat_certify_number) {
                viewInviteNumber.setBackground(resource.getDrawable(R.color.ivory));
                viewCertifyNumber.setBackground(resource.getDrawable(R.color.theme_red));
                textLeft.setTextColor(resource.getColor(R.color.message_funt));
                textRight.setTextColor(resource.getColor(R.color.theme_red));
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh goes through the manager like a tab switch, but with the refresh reason.
        pageNum = 1;
        initNetworks(pageNum, RecoveryRecordManager.onRefresh);
    }

    @Override
    public void onLoadmore() {
        // Loads more only while the last page has not been reached. With totalPage 3, pages 2 and
        // 3 are fetched, and after that, or before a first page has come (totalPage 0), the footer
        // just closes.
        if (pageNum < totalPage) {
            pageNum += 1;
            getMessageServer(pageNum);
        } else {
            springViewLccp.onFinishFreshAndLoad();
        }
    }

    /**
     * Fetches one page after the first and appends it to recordAdapter. The URL is built from the
     * current status, user id and curPage.
     */
    public void getMessageServer(int curPage) {
        String url = "";
        if (status == 0) {
            /**
             *回收进度查询
             */
            Logger.e(TAG, URLgenerator.getURLgenerator().getPROGRESSORDERCORDUrl() + "&user_id=" + userId + "&curPage=" + curPage);
            url = URLgenerator.getURLgenerator().getPROGRESSORDERCORDUrl() + "&user_id=" + userId + "&curPage=" + curPage;
        } else if (status == 1) {
            //完成查询分页
            Logger.e(TAG, URLgenerator.getURLgenerator().getCOMPLETEORDERURLUrl() + "&user_id=" + userId + "&curPage=" + curPage);
            url = URLgenerator.getURLgenerator().getCOMPLETEORDERURLUrl() + "&user_id=" + userId + "&curPage=" + curPage;
        }

        // Volley calls both listeners on the main thread, which lets them update the SpringView
        // and adapter directly.
        HttpRequestUtils.postMyRequest(url, TAG, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
                        Logger.e(TAG, "BaseBean=" + baseBean.toString());
                        // An error code of 0 or more counts as success. A negative value is
                        // treated as a server rejection.
                        if (baseBean.error >= 0) {

                            RecoryRecordBean recoryRecordBean = GsonUtils.decodeJSON(String.valueOf(response), RecoryRecordBean.class);
                            /**
                             * 获取到Json数据解析 填充到bean中
                             */
                            if (recoryRecordBean.getData() != null) {
                                // When the response has no data block, totalPage keeps its earlier
                                // value.
                                totalPage = recoryRecordBean.getData().getTotalPages();
                            }

                            Logger.e(TAG, "刷新:" + recoryRecordBean.toString());

                            // After a load-more with totalPage 2 and pageNum 2, the footer becomes
                            // FooterDown. With pageNum 2 of 4, AliFooter stays.
                            if (totalPage == pageNum) {
                                springViewLccp.setFooter(new FooterDown(RecoveryRecordActivity.this));
                            } else {
                                springViewLccp.setFooter(new AliFooter(RecoveryRecordActivity.this, false));
                            }

                            if (recoryRecordBean.getData() != null && recoryRecordBean.getData().getData() != null) {
                                List<RecoryRecordBean.DataBeanX.DataBean> data = recoryRecordBean.getData().getData();
                                for (RecoryRecordBean.DataBeanX.DataBean bean :
                                        data) {
                                    // Adds to the adapter's own list in place and then notifies,
                                    // so earlier pages stay on screen.
                                    recordAdapter.dataBeen.add(bean);
                                }
                                recordAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.ShowToast("没有更新的信息");
                            }
                        } else {
                            pageNum -= 1;
                            // Shows the server's message when it is non-empty, and a generic toast
                            // otherwise.
                            if (baseBean.msg != null && !(baseBean.msg.equals(""))) {
                                ToastUtil.ShowToast(baseBean.msg);
                                Logger.d(TAG, baseBean.msg);
                            } else {
                                ToastUtil.ShowToast("信息异常!");
                            }
                        }
                        // Closes the animation after both success and a server rejection; the
                        // error listener below does the same for network failures. Both failures
                        // put pageNum back, so the next pull asks for the same page again.
                        springViewLccp.onFinishFreshAndLoad();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e(TAG, "网络错误");
                        ToastUtil.ShowToast("网络错误!");
                        pageNum -= 1;
                        springViewLccp.onFinishFreshAndLoad();
                    }
                });

    }


}
