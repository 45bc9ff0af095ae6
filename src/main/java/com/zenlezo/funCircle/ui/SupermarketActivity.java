/*
 * Shows a paged list of supermarket entries with pull-to-refresh and load-more, and opens an
 * entry's link on tap. The first page, each refresh and each retry go through SupermarketManager,
 * whose result arrives as a MyEvents on the EventBus; onEvent then builds a new adapter from that
 * page. Later pages are fetched here by getSupermarketServer, which appends them to
 * SupermarketAdapter.supermark in place. Both paths share pageNum and totalPage, and these decide
 * whether the footer offers more or shows the end. The bus registration made in initView is undone
 * in onDestroy.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.adapter.SupermarketAdapter;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.SupermarketBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.ui.manage.SupermarketManager;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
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
 * Acts as its own SpringView listener for refresh and load-more and as the list's item-click
 * listener; initEvent wires both.
 */
public class SupermarketActivity extends BaseActivity implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {
    private static final String TAG = "SupermarketActivity";
    @InjectView(R.id.head_id)
    ActivityTitleView headID;
    @InjectView(R.id.supermarket_listview)
    ListView supermarketListview;
    @InjectView(R.id.springView_lccp)
    SpringView springViewLccp;
    Intent intent;
    /**
     * Registered in initView and unregistered in onDestroy, so onEvent receives events only
     * between those two calls.
     */
    protected EventBus eventBus = EventBus.getDefault();
    SupermarketAdapter supermarketAdapter;


    /**
     * pageNum is 1-based and is the page last requested; a load-more that fails puts it back.
     * totalPage stays 0 until a response reports the page count.
     */
    Integer pageNum = 1;
    Integer totalPage = 0;
    SupermarketManager supermarketManager;

    /**
     * Found by id in initData rather than injected, and handed to each SupermarketManager, so it
     * must be set before the first initNetworks call.
     */
    XHLoadingView mLoadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supermarket;
    }

    @Override
    protected void initView() {
        // Injection must come first, because initData, called next, uses springViewLccp and
        // supermarketListview through initEvent.
        ButterKnife.inject(this);
        // Registered before initData starts the first request, so the event carrying that
        // request's result has a subscriber.
        eventBus.register(this);
        initData();
    }

    /**
     * Builds a new SupermarketManager on every call, passing the loading view and the call type
     * (default on start and retry, refresh on pull-down), and asks it for the given page; the
     * result comes back through onEvent.
     */
    private void initNetworks(int pageNum, int type) {
        supermarketManager = new SupermarketManager(TAG, this, mLoadingView, type);
        supermarketManager.getSupermarketServer(pageNum);
    }


    private void initEvent() {
        springViewLccp.setListener(this);
        springViewLccp.setType(SpringView.Type.FOLLOW);
        springViewLccp.setHeader(new DefaultHeader(this));
        // The starting footer offers load-more; onEvent and getSupermarketServer swap it for
        // FooterDown once the last page is shown.
        springViewLccp.setFooter(new AliFooter(this, false));

        supermarketListview.setOnItemClickListener(this);
    }

    /**
     * Replaces the adapter instead of updating it, so the list restarts from the given page's
     * entries.
     */
    private void initAdapter(List<SupermarketBean.PageBean.DataBean> supermark) {
        supermarketAdapter = new SupermarketAdapter(SupermarketActivity.this, supermark);
        supermarketListview.setAdapter(supermarketAdapter);
    }


    @Override
    protected void initData() {

        mLoadingView = (XHLoadingView) findViewById(R.id.lv_loading);
        mLoadingView.withLoadEmptyText("没有更多超市信息")
                .withEmptyIcon(R.drawable.loading_my_cf_null)
                .withBtnEmptyEnnable(false)
                .withErrorIco(R.drawable.loading_errer)
                .withBtnErrorText("点击重试")
                .withLoadNoNetworkText("您当前的网络异常,请检查后重试")
                .withNoNetIcon(R.drawable.loading_networks)
                .withBtnNoNetText("点我重试")
                .withLoadingIcon(R.drawable.loading_animation)
                .withLoadingText("加载中...")
                .withOnRetryListener(new XHLoadingView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retries with the current pageNum, which is not reset here, so the
                        // request is for whatever page was last asked for.
                        initNetworks(pageNum, SupermarketManager.onDefault);
                        SnackbarUtil.show(mLoadingView, "已经在努力重试了", 1);
                    }
                })
                .build();

        initEvent();
        initNetworks(pageNum, SupermarketManager.onDefault);


    }

    @Override
    protected void setListener() {

    }


    @Subscribe
    public void onEvent(MyEvents event) {

        // Only status 1 is handled; any other status leaves the list and the refresh animation
        // untouched.
        switch (event.status) {

            case 1:
                if (event.status_type == "SUPERMARKET") {
                    // With no payload, the adapter, totalPage and footer stay as they were, but
                    // the animation below is still closed.
                    if (event.something != null) {
                        SupermarketBean supermark = (SupermarketBean) event.something;
                        totalPage = supermark.getPage().getTotalPages();
                        List<SupermarketBean.PageBean.DataBean> data = supermark.getPage().getData();
                        initAdapter(data);
                        // When the page count equals the page just loaded, for example totalPages
                        // 1 for page 1, the end footer replaces load-more; with totalPages 3 the
                        // load-more footer stays.
                        if (totalPage == pageNum) {
                            springViewLccp.setFooter(new FooterDown(this));
                        } else {
                            springViewLccp.setFooter(new AliFooter(this, false));
                        }

                    }
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;

        }


    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the refreshed first page the base for later load-more steps;
        // onEvent then rebuilds the adapter from it.
        pageNum = 1;
        initNetworks(pageNum, SupermarketManager.onRefresh);
        //下拉刷新
    }

    /**
     * Requests the next page only while pageNum is below totalPage. For example, on page 2 of 3 it
     * requests page 3. On the last page, or before a first page has come (totalPage 0), it just
     * closes the footer animation.
     */
    @Override
    public void onLoadmore() {
        //上拉加载
        if (pageNum < totalPage) {
            // Incremented before the request, so the footer check in getSupermarketServer compares
            // against the new page: going from 2 to 3 with totalPage 3 shows the end footer once
            // the reply arrives.
            pageNum++;
            getSupermarketServer(pageNum);
        } else {
            springViewLccp.onFinishFreshAndLoad();
        }
    }


    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped entry by position from the adapter's static list, the same list
        // getSupermarketServer appends later pages to.
        SupermarketBean.PageBean.DataBean dataBean = SupermarketAdapter.supermark.get(position);
        // Reports the click to the server with the entry's id; the reply only matters on failure,
        // when a server message or a network-error toast is shown.
        HttpRequestUtils.postMyRequest("http://loans.example/common/LoanSuperAction?function=UpdateLoanSuperClickCount&loansuper_id="
                + dataBean.getId(), TAG, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
                        Logger.e(TAG, response.toString());
                        if (baseBean.error != 0) {
                            ToastUtil.ShowToast(baseBean.msg);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.ShowToast("网络异常");
                    }
                });
        // The link is opened at once, without waiting for the click-count reply, and an entry with
        // no URL is only counted.
        if (dataBean.getUrl() != null) {
            Uri uri = Uri.parse(dataBean.getUrl());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        }


    }


    /**
     * Requests one page and appends its entries to the adapter's list. totalPage changes only when
     * the page carries data. Every path (success, server error, network error) ends with
     * onFinishFreshAndLoad, and the error paths put pageNum back so the next pull asks again.
     */
    public void getSupermarketServer(final int curPage) {

        Logger.d(TAG, URLgenerator.getURLgenerator().getSupermarketUrl() + "&curPage=" + curPage);
        HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getSupermarketUrl() +
                "&curPage=" + curPage, TAG, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
                Logger.e(TAG, "BaseBean=" + baseBean.toString());

                if (baseBean.error == 0) {
                    // Once the base fields show no error, the full response is decoded a second
                    // time into SupermarketBean.
                    SupermarketBean supermarketBean = GsonUtils.decodeJSON(String.valueOf(response), SupermarketBean.class);
                    // Null data leaves totalPage as it was, so the footer check below uses the
                    // earlier count.
                    if (supermarketBean.getPage().getData() != null) {
                        totalPage = supermarketBean.getPage().getTotalPages();
                    }
                    Logger.e(TAG, "刷新:" + supermarketBean.toString());
                    // Same footer rule as in onEvent: with totalPage 3, reaching page 3 shows
                    // FooterDown, while pages 1 and 2 keep AliFooter.
                    if (totalPage == pageNum) {
                        springViewLccp.setFooter(new FooterDown(SupermarketActivity.this));
                    } else {
                        springViewLccp.setFooter(new AliFooter(SupermarketActivity.this, false));
                    }
                    if (supermarketBean.getPage().getData() != null) {
                        List<SupermarketBean.PageBean.DataBean> data = supermarketBean.getPage().getData();
                        for (SupermarketBean.PageBean.DataBean bean : data) {
                            // Each entry is appended to the static list the adapter reads, and one
                            // notifyDataSetChanged afterwards redraws all rows at once.
                            SupermarketAdapter.supermark.add(bean);
                        }
                        supermarketAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.ShowToast("没有更新的信息");
                    }

                } else {
                    // For example, a failed request for page 3 leaves pageNum at 2.
                    pageNum--;
                    // A non-empty server message is shown as is; otherwise a generic notice is
                    // used.
                    if (baseBean.msg != null && !baseBean.msg.equals("")) {
                        ToastUtil.ShowToast(baseBean.msg);
                        Logger.d(TAG, baseBean.msg);

                    } else {
                        ToastUtil.ShowToast("信息异常!");
                    }
                }
                springViewLccp.onFinishFreshAndLoad();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e(TAG, "网络错误");
                ToastUtil.ShowToast("网络错误!");
                pageNum--;
                springViewLccp.onFinishFreshAndLoad();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity no longer gets
        // events.
        eventBus.unregister(this);

    }


}
