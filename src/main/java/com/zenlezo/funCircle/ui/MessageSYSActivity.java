/*
 * Shows the activity-message list in a fragment with pull-to-refresh and pull-to-load-more, and
 * opens a tapped entry's activity URL in PublicWebActivity. Page 1 and refreshes go through
 * MessageSYSManager, and onEvent takes a "MESSAGEESYS" MyEvents result and replaces the adapter
 * with it. Later pages are posted here by getMessageServer and appended to MessageSYSAdapter's
 * static messageData list. pageNum, totalPage and userId are shared: results set totalPage,
 * onLoadmore raises pageNum, and failures lower it. No load-more request goes out until a first
 * result has set totalPage above 0, so the adapter exists by then.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenlezo.funCircle.adapter.MessageSYSAdapter;
import com.zenlezo.funCircle.bean.MessageSYSBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.ui.manage.MessageSYSManager;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.SPUtils;
import com.zenlezo.funCircle.utils.SnackbarUtil;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.FooterDown;
import com.zenlezo.funCircle.view.XHLoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Serves as its own SpringView refresh and load-more listener and as the list's item click
 * listener; initEvent sets both.
 */
public class MessageSYSActivity extends Fragment implements SpringView.OnFreshListener,AdapterView.OnItemClickListener{
    private static final String TAG = "MessageActivity";

    @InjectView(R.id.message_listview)
    ListView messageListview;
    @InjectView(R.id.springView_lccp)
    SpringView springViewLccp;
    List<String> listData;
    Intent intent;
    /**
     * Configured in initData and then passed to each new MessageSYSManager.
     */
    XHLoadingView mLoadingView;
    /**
     * Root of the inflated layout; initData looks the loading view up in it, so it must be set
     * first.
     */
    View view;
    protected EventBus eventBus = EventBus.getDefault();
    //列表获取
    Integer pageNum = 1;
    /**
     * Page count from the last result, 0 until one arrives. pageNum above starts at 1, is reset by
     * onRefresh, raised by onLoadmore and lowered again by a failed load-more.
     */
    Integer totalPage = 0;
    /**
     * Set only in initAdapter, so it is null until the first onEvent result; getMessageServer's
     * notifyDataSetChanged relies on it.
     */
    MessageSYSAdapter messageAdapter;
    /**
     * Replaced by a new instance on every initNetworks call.
     */
    MessageSYSManager messageManager;
    String userId = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as the message list, so the same view ids are injected.
        view = inflater.inflate(R.layout.activity_message, container, false);
        // Fills messageListview and springViewLccp, which initEvent and onEvent use.
        ButterKnife.inject(this, view);
        // Registered before the first request so the manager's event is received. A view made
        // again for the same fragment finds it registered already. It is unregistered in onDestroy.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // initData must come before initNetworks, because the manager is handed mLoadingView.
        initData();
        initEvent();
        // Asks for page 1 in default mode; the list is filled later, in onEvent.
        initNetworks(pageNum, MessageSYSManager.onDefault);
        return view;
    }

    //初始化事件
    private void initEvent() {
        //上拉刷新
        springViewLccp.setListener(this);
        springViewLccp.setType(SpringView.Type.FOLLOW);
        springViewLccp.setHeader(new DefaultHeader(getActivity()));
        // Swapped for a FooterDown once the last page is shown, and set again whenever it is not.
        springViewLccp.setFooter(new AliFooter(getActivity(), false));
        messageListview.setOnItemClickListener(this);
    }

    /**
     * A new adapter per call, so a refresh result replaces the shown list rather than adding to
     * it.
     */
    private void initAdapter(List<MessageSYSBean.DataBeanX.DataBean> message) {
        messageAdapter = new MessageSYSAdapter(getActivity(), message);
        messageListview.setAdapter(messageAdapter);
    }


    private void initData() {
        //加载页面配置
        mLoadingView = (XHLoadingView) view.findViewById(R.id.lv_loading);
        // Sets the texts, icons and retry action of the empty, error, no-network and loading
        // states, then builds the view.
        mLoadingView
                .withLoadEmptyText("没有活动消息哦")//数据为0时提示语
                .withEmptyIcon(R.drawable.loading_message_null)
                .withBtnEmptyEnnable(false)//设置空标签的Button是否可用
                .withErrorIco(R.drawable.loading_errer)//加载失败的icon
                .withBtnErrorText("点击重试")//加载失败的Button名
                .withLoadNoNetworkText("您当前的网络异常,请检查后重试")//没有网络的提示语
                .withNoNetIcon(R.drawable.loading_networks)
                .withBtnNoNetText("点我重试")//没有网络的Button名
                .withLoadingIcon(R.drawable.loading_animation)
                .withLoadingText("加载中...")
                .withOnRetryListener(new XHLoadingView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retries with the current pageNum, which may be above 1 after load-more
                        // pulls, in default mode.
                        initNetworks(pageNum, MessageSYSManager.onDefault);
                        SnackbarUtil.show(mLoadingView, "已经在努力重试了", 1);
                    }
                }).build();
    }

    //通过管理类加载活动消息列表,结果由事件返回
    private void initNetworks(int pageNum, int type) {
        // A stored user id must be non-empty before anything is requested; an empty default gives
        // the toast instead.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        if(userId!=null && !userId.equals("")){
            messageManager = new MessageSYSManager("MessageActivity", getActivity(), mLoadingView, type);
            // Only the page number is passed to the manager.
            messageManager.getMessageServer(pageNum);
        }else{
            ToastUtil.ShowToast("我的消息ID未找到,请重新登录再试!");
        }

    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1; its result replaces the adapter in onEvent.
        pageNum = 1;
        initNetworks(pageNum, MessageSYSManager.onRefresh);
    }

    @Override
    public void onLoadmore() {
        // With totalPage 2, one pull fetches page 2. Later pulls, and pulls before a first page has
        // come (totalPage 0), only close the footer.
        if (pageNum < totalPage) {
            pageNum++;
            // Passes the userId kept from the last initNetworks call.
            getMessageServer(pageNum, userId);
        } else {
            springViewLccp.onFinishFreshAndLoad();
        }
    }

    @Subscribe
    public void onEvent(MyEvents event) {
        // Only status 1 is handled; other statuses leave the list and spring view untouched.
        switch (event.status) {
            case 1:
                if (event.status_type == "MESSAGEESYS") {
                    // A null payload still closes header and footer below, but keeps the list,
                    // totalPage and footer type.
                    if (event.something != null) {
                        MessageSYSBean message = (MessageSYSBean) event.something;
                        // Overwrites totalPage with this result's count, which onLoadmore then
                        // compares against.
                        totalPage = message.getData().getTotalPages();
                        List<MessageSYSBean.DataBeanX.DataBean> data = message.getData().getData();
                        initAdapter(data);
                        // On the last page, for example totalPage 1 after loading page 1,
                        // FooterDown replaces the AliFooter; otherwise the AliFooter is set again.
                        if (totalPage == pageNum) {
                            springViewLccp.setFooter(new FooterDown(getActivity()));
                        } else {
                            springViewLccp.setFooter(new AliFooter(getActivity(), false));
                        }
                    }
                    springViewLccp.onFinishFreshAndLoad();
                }
                break;
            default:
                break;
        }
    }



    //上拉加载方法
    public void getMessageServer(int curPage, String userid) {
        // The request URL is the activity-message URL with only curPage appended, for example
        // curPage=2.
        Logger.d(TAG, URLgenerator.getURLgenerator().getMessageSYSUrl() + "&curPage=" + curPage);
        // Both callbacks below end by closing the header and footer.
        HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getMessageSYSUrl() + "&curPage=" + curPage, TAG, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The status fields are read first; an error value of 0 or more counts as success.
                MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
                Logger.e(TAG, "BaseBean=" + baseBean.toString());
                if (baseBean.error >= 0) {
                    // The same response is decoded in full into a MessageSYSBean for its page
                    // data.
                    MessageSYSBean messageBean = GsonUtils.decodeJSON(String.valueOf(response), MessageSYSBean.class);
                    // totalPage keeps its old value when the response has no data block.
                    if (messageBean.getData() != null) {
                        totalPage = messageBean.getData().getTotalPages();
                    }
                    Logger.e(TAG, "刷新:" + messageBean.toString());
                    // Same last-page footer choice as onEvent, for the page just requested.
                    if (totalPage == pageNum) {
                        springViewLccp.setFooter(new FooterDown(getActivity()));
                    } else {
                        springViewLccp.setFooter(new AliFooter(getActivity(), false));
                    }
                    if (messageBean.getData() != null) {
                        List<MessageSYSBean.DataBeanX.DataBean> data = messageBean.getData().getData();
                        // Appended to the adapter's static list, so earlier pages stay; with
                        // totalPage 2, one pull leaves both pages' items in it.
                        for (MessageSYSBean.DataBeanX.DataBean item : data) {
                            MessageSYSAdapter.messageData.add(item);
                        }
                        // When reached from onLoadmore, onEvent has already built the adapter,
                        // since totalPage is only above 0 after that.
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        // pageNum stays advanced in this case.
                        ToastUtil.ShowToast("没有更新的信息");
                    }
                } else {
                    // The page did not come, so the next pull asks for it again.
                    pageNum--;
                    if(baseBean.msg!=null && !baseBean.msg.equals("")){
                        ToastUtil.ShowToast(baseBean.msg);
                        Logger.d(TAG,baseBean.msg);
                    }else{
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
                // A network failure also steps the page back, so the next pull asks for the same
                // page.
                pageNum--;
                springViewLccp.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row from MessageSYSAdapter's static messageData list, the same list load-more
        // appends to.
        MessageSYSBean.DataBeanX.DataBean messageData = MessageSYSAdapter.messageData.get(position);
        if(messageData != null){
            intent =new Intent(getActivity(),PublicWebActivity.class);
            // Only the entry's activity URL is passed, under the "URL" extra.
            intent.putExtra("URL",messageData.getActivity_url());
            startActivity(intent);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; later events no longer reach this fragment.
        eventBus.unregister(this);
    }
}
