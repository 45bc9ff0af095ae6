/*
 * Shows a paged list of withdrawal records for the user id saved in shared preferences, with
 * pull-to-refresh and load-more on a SpringView. First load, retry and pull-down go through
 * WithdrawalRecordManager; onEvent, subscribed on the default EventBus, receives a MyEvents
 * carrying a WithdrawalRecordBean and puts a new adapter over that page. Load-more bypasses the
 * manager and calls getWithdrawalRecordServer, which appends the next page to the adapter's static
 * list. Both paths read and write pageNum and totalPage, which gate further load-more and choose
 * the footer. initView binds views and registers for events, and initData reads the user id and
 * sends the first request.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.adapter.WithdrawalAdapter;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.WithdrawalRecordBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.ui.manage.WithdrawalRecordManager;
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
 * 提现记录
 */

public class WithdrawalRecordActivity extends BaseActivity implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {
    /**
     * Log tag, also passed to the request helper and to WithdrawalRecordManager.
     */
    private static final String TAG = "WithdrawalRecordActivit";
    @InjectView(R.id.haed_id)
    ActivityTitleView haedId;
    @InjectView(R.id.withdrawal_listview)
    ListView withdrawalListview;
    @InjectView(R.id.springView_lccp)
    SpringView springViewLccp;
    Intent intent;
    List<String> listData;
    protected EventBus eventBus = EventBus.getDefault();
    /**
     * The current page, counted from 1. onRefresh resets it to 1 and each load-more raises it by
     * one; a load-more that fails puts it back.
     */
    Integer pageNum = 1;
    /**
     * Page count from the server; at 0, before any page arrives, onLoadmore only closes the
     * footer.
     */
    Integer totalPage = 0;
    XHLoadingView mLoadingView;
    /**
     * Rebuilt by initAdapter on each event result; load-more writes to WithdrawalAdapter.list and
     * then notifies this instance.
     */
    WithdrawalAdapter withdrawalAdapter;
    /**
     * A new manager replaces this one on every initNetworks call.
     */
    WithdrawalRecordManager withdrawalRecordManager;
    /**
     * Read once in initData; empty when nothing was saved, in which case each request path shows a
     * toast and sends nothing.
     */
    String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initView() {
        // Binding comes first since initEvent, setListener and onEvent use the injected views.
        ButterKnife.inject(this);
        // Lets onEvent receive MyEvents until onDestroy unregisters.
        eventBus.register(this);
        initEvent();
    }


    private void initEvent() {
        // The activity handles onRefresh and onLoadmore; the AliFooter set here gives way to
        // FooterDown once the last page is shown.
        springViewLccp.setListener(this);
        springViewLccp.setType(SpringView.Type.FOLLOW);
        springViewLccp.setHeader(new DefaultHeader(this));
        springViewLccp.setFooter(new AliFooter(this, false));
        withdrawalListview.setOnItemClickListener(this);


    }


    @Override
    protected void initData() {
        // An absent key yields an empty string, which initNetworks and onLoadmore treat as no id.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        mLoadingView = (XHLoadingView) findViewById(R.id.lv_loading);
        mLoadingView.withLoadEmptyText("您还没有提现记录哦") // 修改空页面文字
                .withEmptyIcon(R.drawable.withdrawal_record_null_logo) // 修改空页面图标
                .withBtnEmptyEnnable(false)
                .withErrorIco(R.drawable.loading_errer)
                .withBtnErrorText("点击重试")
                .withLoadNoNetworkText("您当前的网络异常,请检查后重试") // 修改无网络页面文字
                .withNoNetIcon(R.drawable.loading_networks) // 修改无网络页面图标
                .withBtnNoNetText("点我重试") // 修改无网络页面按钮文字
                .withLoadingIcon(R.drawable.loading_animation) //修改提示图标
                .withLoadingText("加载中...") //修改提示文字
                .withOnRetryListener(new XHLoadingView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retries in the default mode with whatever pageNum currently holds.
                        initNetworks(pageNum, userId, WithdrawalRecordManager.onDefault);
                        SnackbarUtil.show(mLoadingView, "已经在努力重试了", 1);
                    }
                }).build();

        // First request, with pageNum still at 1.
        initNetworks(pageNum, userId, WithdrawalRecordManager.onDefault);
    }

    private void initNetworks(int pageNum, String id, int type) {
        // The guard checks the userId field but the request sends the id argument; all callers
        // pass userId, so the two match.
        if (userId != null && !userId.equals("")) {
            // Each call builds a manager with its mode, onDefault for first load and retry or
            // onRefresh for pull-down, and the loading view.
            withdrawalRecordManager = new WithdrawalRecordManager(TAG, this, mLoadingView, type);
            withdrawalRecordManager.getWithdrawalRecordServer(id, pageNum);
        } else {
            ToastUtil.ShowToast("我的提现记录ID未找到,请重新登录再试!");
        }

    }

    @Override
    protected void setListener() {
        haedId.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Puts a new adapter built from this page's records on the list view.
     */
    private void initAdapter(List<WithdrawalRecordBean.DataBeanX.ListBean.DataBean> records) {
        withdrawalAdapter = new WithdrawalAdapter(this, records);
        withdrawalListview.setAdapter(withdrawalAdapter);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 before the request so load-more counts on from the first page.
        pageNum = 1;
        initNetworks(pageNum, userId, WithdrawalRecordManager.onRefresh);
    }

    @Override
    public void onLoadmore() {
        // Once the last page is shown, or before a first page has come (totalPage 0), only the
        // footer animation is closed. Example: with totalPage 2, pageNum 2 stops here, and
        // pageNum 1 goes on to request page 2.
        if (pageNum < totalPage) {
            // Raised before requesting, so the response compares totalPage to the page just asked
            // for; failure branches step it back.
            pageNum = pageNum + 1;
            if (userId != null && !userId.equals("")) {
                getWithdrawalRecordServer(userId, pageNum);
            } else {
                ToastUtil.ShowToast("我的记录ID未找到,请重新登录再试!");
            }
        } else {
            springViewLccp.onFinishFreshAndLoad();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {


        }
    }

    @Subscribe
    public void onEvent(MyEvents event) {
        // Status 1 carries a result, status 2 only stops the pull animation; both act only when
        // status_type names this screen.
        switch (event.status) {
            case 1: //成功
                if (event.status_type == "WITHDRAWLRECORD") {
                    if (event.something != null) {
                        WithdrawalRecordBean withdrawalRecordBean = (WithdrawalRecordBean) event.something;
                        // Example: totalPage 2 with pageNum 1 keeps the AliFooter, while totalPage
                        // 1 with pageNum 1 shows FooterDown.
                        totalPage = withdrawalRecordBean.getData().getList().getTotalPages();
                        List<WithdrawalRecordBean.DataBeanX.ListBean.DataBean> data = withdrawalRecordBean.getData().getList().getData();
                        initAdapter(data);
                        //是否到底
                        if (totalPage == pageNum) {
                            springViewLccp.setFooter(new FooterDown(this));
                        } else {
                            springViewLccp.setFooter(new AliFooter(this, false));
                        }
                    }
                    // Stops the refresh or load animation even when no bean came with the event.
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;
            case 2:
                if (event.status_type == "WITHDRAWLRECORD") {
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;
        }
    }


    /**
     * Loads page curPage for load-more, adding curPage and userid as query parameters to the
     * withdrawal-record URL, and appends the returned rows to the shown list.
     */
    public void getWithdrawalRecordServer(final String userid, int curPage) {

        Logger.d(TAG, URLgenerator.getURLgenerator().getWithdrawalRecordUrl() + "&curPage=" + curPage + "&userid=" + userid);
        //发送请求
        HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getWithdrawalRecordUrl() + "&curPage=" + curPage + "&userid=" + userid, TAG, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response); //解析返回BaseBean
                Logger.e(TAG, "BaseBean=" + baseBean.toString());

                // Only a negative error code counts as success; anything else reaches the message
                // branches, each of which rolls pageNum back.
                if (baseBean.error < 0) {
                    // The response is parsed a second time, now in full into WithdrawalRecordBean.
                    WithdrawalRecordBean withdrwal = GsonUtils.decodeJSON(String.valueOf(response), WithdrawalRecordBean.class);
                    if (withdrwal.getData() != null) {
                        // Null data leaves totalPage unchanged, so the footer test below uses the
                        // earlier count.
                        totalPage = withdrwal.getData().getList().getTotalPages();
                    }
                    Logger.e(TAG, "刷新:" + withdrwal.toString());
                    //是否到底
                    if (totalPage == pageNum) {
                        springViewLccp.setFooter(new FooterDown(WithdrawalRecordActivity.this));
                    } else {
                        springViewLccp.setFooter(new AliFooter(WithdrawalRecordActivity.this, false));
                    }

                    //判断是否为null
                    if (withdrwal.getData() != null) {
                        List<WithdrawalRecordBean.DataBeanX.ListBean.DataBean> data = withdrwal.getData().getList().getData();
                        //循环遍历将数据放在list集合中
                        for (WithdrawalRecordBean.DataBeanX.ListBean.DataBean bean : data) {
                            // New rows are appended to the adapter's static list behind those
                            // already shown, then notifyDataSetChanged redraws.
                            WithdrawalAdapter.list.add(bean);
                        }
                        //更新
                        withdrawalAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.ShowToast("没有更新的信息");
                    }
                } else if (baseBean.msg != null && !baseBean.msg.equals("")) {  //弹出返回信息
                    // Cancels the increment made in onLoadmore so the next pull requests this page
                    // again.
                    pageNum = pageNum - 1;
                    ToastUtil.ShowToast(baseBean.msg);
                    Logger.d(TAG, baseBean.msg);
                } else {
                    pageNum = pageNum - 1;
                    ToastUtil.ShowToast("信息异常!");
                }
                // Closes the load animation after whichever of the three branches ran.
                springViewLccp.onFinishFreshAndLoad();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e(TAG, "网络错误");
                ToastUtil.ShowToast("网络错误!");
                // Stops the footer on network failure as well, and puts pageNum back, so the next
                // pull asks for the same page again.
                pageNum = pageNum - 1;
                springViewLccp.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery to the finished activity, matching the register call in initView.
        eventBus.unregister(this);
    }
}
