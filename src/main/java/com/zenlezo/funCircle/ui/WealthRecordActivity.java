/*
 * Shows a paged list of wealth records for the user id saved in shared preferences, with
 * pull-to-refresh and load-more on a SpringView. The first load, retry and pull-down go through
 * WealthRecordManager, and onEvent, subscribed on the default EventBus, takes a MyEvents carrying
 * a WealthRecordBean and sets a fresh adapter from that page. Load-more instead calls
 * getWealthRecordServer directly, which appends the next page to the adapter's static list. The
 * two paths share pageNum and totalPage, which decide whether load-more may request another page
 * and which footer is shown. initView binds views and registers for events, and initData reads the
 * user id and starts the first request.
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
import com.zenlezo.funCircle.adapter.WealthRecordAdapter;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.WealthRecordBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.ui.manage.WealthRecordManager;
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
 * 财富记录
 */

public class WealthRecordActivity extends BaseActivity implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {
    /**
     * Used as the log tag and also handed to the request helper and to WealthRecordManager.
     */
    private static final String TAG = "WealthRecordActivity";



    @InjectView(R.id.haed_id)
    ActivityTitleView headId;
    @InjectView(R.id.wealth_listview)
    ListView wealthListview;
    @InjectView(R.id.springView_lccp)
    SpringView springViewLccp;
    Intent intent;
    protected EventBus eventBus = EventBus.getDefault();
    /**
     * The current page, counted from 1. onRefresh resets it to 1 and each load-more raises it by
     * one; a load-more that fails puts it back.
     */
    Integer pageNum = 1;
    /**
     * Total page count from the server; it stays 0 until a page arrives, so onLoadmore requests
     * nothing before that.
     */
    Integer totalPage = 0;
    XHLoadingView mLoadingView;
    /**
     * Created anew by initAdapter for every event result; load-more adds rows to
     * WealthRecordAdapter.list and then notifies this instance.
     */
    WealthRecordAdapter wealthAdapter;
    /**
     * Replaced by a new manager on each initNetworks call.
     */
    WealthRecordManager wealthRecordManager;
    /**
     * Set once in initData; empty when no id was saved, and then every request path shows a toast
     * instead of sending.
     */
    String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_record;
    }

    @Override
    protected void initView() {
        // Views are bound first because initEvent, setListener and onEvent all use the injected
        // fields.
        ButterKnife.inject(this);
        // Registration lets onEvent receive MyEvents; it is undone in onDestroy.
        eventBus.register(this);
        initEvent();
    }


    private void initEvent() {
        // The activity itself gets onRefresh and onLoadmore; the AliFooter set here is swapped for
        // FooterDown later once the last page is shown.
        springViewLccp.setListener(this);
        springViewLccp.setType(SpringView.Type.FOLLOW);
        springViewLccp.setHeader(new DefaultHeader(this));
        springViewLccp.setFooter(new AliFooter(this, false));
        wealthListview.setOnItemClickListener(this);


    }


    @Override
    protected void initData() {
        // Falls back to an empty string when the key is absent, which initNetworks and onLoadmore
        // treat as a missing id.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        mLoadingView = (XHLoadingView) findViewById(R.id.lv_loading);
        mLoadingView.withLoadEmptyText("您还没有财富记录哦") // 修改空页面文字
                .withEmptyIcon(R.drawable.wealthrecord_null_logo) // 修改空页面图标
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
                        // Retries with the current pageNum, not page 1, in the default mode.
                        initNetworks(pageNum, userId, WealthRecordManager.onDefault);
                        SnackbarUtil.show(mLoadingView, "已经在努力重试了", 1);
                    }
                }).build();
        // First load, while pageNum still holds 1.
        initNetworks(pageNum, userId, WealthRecordManager.onDefault);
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

    private void initNetworks(int pageNum, String id, int type) {
        // The check reads the userId field while the request uses the id argument; every call site
        // passes userId, so they agree.
        if (userId != null && !userId.equals("")) {
            // A new manager per call carries the mode, onDefault for first load and retry or
            // onRefresh for pull-down, along with the loading view.
            wealthRecordManager = new WealthRecordManager(TAG, this, mLoadingView, type);
            wealthRecordManager.getWealthRecordServer(id, pageNum);
        } else {
            ToastUtil.ShowToast("我的财富ID未找到,请重新登录再试!");
        }

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {


        }
    }


    /**
     * Sets a new adapter built from this page's records on the list view.
     */
    private void initAdapter(List<WealthRecordBean.DataBeanX.RecommendlistBean.DataBean> records) {
        wealthAdapter = new WealthRecordAdapter(this, records);
        wealthListview.setAdapter(wealthAdapter);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 before the request, so later load-more counts upward from there.
        pageNum = 1;
        initNetworks(pageNum, userId, WealthRecordManager.onRefresh);
    }

    @Override
    public void onLoadmore() {
        // Once the last page is shown, or before a first page has come (totalPage 0), only the
        // footer animation is closed. Example: with totalPage 3, pageNum 3 stops here, and
        // pageNum 2 goes on to request page 3.
        if (pageNum < totalPage) {
            // Raised before the request, so the response compares totalPage with the page just
            // asked for; the failure branches lower it again.
            pageNum = pageNum + 1;
            if (userId != null && !userId.equals("")) {
                getWealthRecordServer(userId, pageNum);
            } else {
                ToastUtil.ShowToast("我的财富记录ID未找到,请重新登录再试!");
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
        // Status 1 carries a result and status 2 only ends the pull animation; each acts only when
        // status_type names this screen.
        switch (event.status) {
            case 1: //成功
                if (event.status_type == "WEALTHRECORD") {
                    if (event.something != null) {
                        WealthRecordBean wealthRecordBean = (WealthRecordBean) event.something;
                        // Example: totalPage 1 with pageNum 1 shows FooterDown at once, while
                        // totalPage 4 with pageNum 1 keeps the AliFooter.
                        totalPage = wealthRecordBean.getData().getRecommendlist().getTotalPages();
                        List<WealthRecordBean.DataBeanX.RecommendlistBean.DataBean> data = wealthRecordBean.getData().getRecommendlist().getData();
                        initAdapter(data);
                        //是否到底
                        if (totalPage == pageNum) {
                            springViewLccp.setFooter(new FooterDown(this));
                        } else {
                            springViewLccp.setFooter(new AliFooter(this, false));
                        }
                    }
                    // Ends the header or footer animation whether or not the event carried a bean.
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;
            case 2:
                if (event.status_type == "WEALTHRECORD") {
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;
        }
    }


    /**
     * Loads page curPage for load-more by appending curPage and userid as query parameters to the
     * wealth-record URL, then appends the returned rows to the shown list.
     */
    public void getWealthRecordServer(final String userid, int curPage) {

        Logger.d(TAG, URLgenerator.getURLgenerator().getWealthRecordUrl() + "&curPage=" + curPage + "&userid=" + userid);

        HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getWealthRecordUrl() + "&curPage=" + curPage + "&userid=" + userid,TAG, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response); //解析返回BaseBean
                Logger.e(TAG, "BaseBean=" + baseBean.toString());

                // A negative error code is taken as success; other codes fall to the two message
                // branches, which both roll pageNum back.
                if (baseBean.error < 0) {
                    // The response is parsed twice, once into the BaseBean for its status and once
                    // in full into WealthRecordBean.
                    WealthRecordBean wealthRecordBean = GsonUtils.decodeJSON(String.valueOf(response), WealthRecordBean.class);
                    if (wealthRecordBean.getData() != null) {
                        // With null data totalPage keeps its earlier value, so the footer choice
                        // below uses the previous count.
                        totalPage = wealthRecordBean.getData().getRecommendlist().getTotalPages();
                    }
                    Logger.e(TAG, "刷新:" + wealthRecordBean.toString());
                    //是否到底
                    if (totalPage == pageNum) {
                        springViewLccp.setFooter(new FooterDown(WealthRecordActivity.this));
                    } else {
                        springViewLccp.setFooter(new AliFooter(WealthRecordActivity.this, false));
                    }

                    //判断是否为null
                    if (wealthRecordBean.getData() != null) {
                        List<WealthRecordBean.DataBeanX.RecommendlistBean.DataBean> data = wealthRecordBean.getData().getRecommendlist().getData();
                        //循环遍历将数据放在list集合中
                        for (WealthRecordBean.DataBeanX.RecommendlistBean.DataBean bean : data) {
                            // Rows are appended to the adapter's static list after those already
                            // there; notifyDataSetChanged then redraws the list.
                            WealthRecordAdapter.list.add(bean);
                        }
                        //更新
                        wealthAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.ShowToast("没有更新的信息");
                    }
                } else if (baseBean.msg != null && !baseBean.msg.equals("")) {  //弹出返回信息
                    // Undoes the increment from onLoadmore, so the next pull asks for this same
                    // page.
                    pageNum = pageNum - 1;
                    ToastUtil.ShowToast(baseBean.msg);
                    Logger.d(TAG, baseBean.msg);
                } else {
                    pageNum = pageNum - 1;
                    ToastUtil.ShowToast("信息异常!");
                }
                // Ends the load animation after each of the three branches above.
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
        // Stops event delivery once the activity is gone, pairing with the register call in
        // initView.
        eventBus.unregister(this);
    }
}
