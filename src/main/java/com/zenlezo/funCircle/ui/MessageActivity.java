/*
 * Shows the user's message list in a fragment with pull-to-refresh and pull-to-load-more, and
 * opens a detail screen for a tapped message. Page 1 and refreshes go through MessageManager, and
 * onEvent takes a "MESSAGEE" MyEvents result and replaces the adapter with it. Later pages are
 * posted here by getMessageServer and appended to MessageAdapter's static messageData list.
 * pageNum, totalPage and userId are shared by both paths: results set totalPage, onLoadmore raises
 * pageNum, and failures lower it. No load-more request goes out until a first result has set
 * totalPage above 0, so the adapter exists by then.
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
import com.zenlezo.funCircle.adapter.MessageAdapter;
import com.zenlezo.funCircle.bean.MessageBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.ui.manage.MessageManager;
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
public class MessageActivity extends Fragment implements SpringView.OnFreshListener,AdapterView.OnItemClickListener{
    private static final String TAG = "MessageActivity";
    /**
     * Root of the inflated layout; initData looks the loading view up in it, so it must be set
     * before initData runs.
     */
    View view;
    @InjectView(R.id.message_listview)
    ListView messageListview;
    @InjectView(R.id.springView_lccp)
    SpringView springViewLccp;
    List<String> listData;
    Intent intent;
    /**
     * Configured in initData and then passed to each new MessageManager.
     */
    XHLoadingView mLoadingView;
    protected EventBus eventBus = EventBus.getDefault();
    //列表获取
    Integer pageNum = 1;
    /**
     * Page count from the last result, 0 until one arrives. pageNum above starts at 1, is put back
     * to 1 by onRefresh, is raised by onLoadmore and is lowered again by a failed load-more.
     */
    Integer totalPage = 0;
    /**
     * Set only in initAdapter, so it stays null until the first onEvent result; getMessageServer's
     * notifyDataSetChanged relies on it.
     */
    MessageAdapter messageAdapter;
    /**
     * Replaced by a new instance on every initNetworks call.
     */
    MessageManager messageManager;
    /**
     * Read from shared preferences in initNetworks and reused by onLoadmore for later pages.
     */
    String userId = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment's container receives the returned view.
        view = inflater.inflate(R.layout.activity_message, container, false);
        // Fills messageListview and springViewLccp through the generated injector; initEvent and
        // onEvent need both set.
        ButterKnife.inject(this, view);
        // Registered before the first request so the manager's result event is not missed. A view
        // made again for the same fragment finds it registered already. It is unregistered in
        // onDestroy.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // initData must come before initNetworks, because the manager is handed mLoadingView.
        initData();
        initEvent();
        // Asks for page 1 in default mode; the list itself is filled later, in onEvent.
        initNetworks(pageNum, MessageManager.onDefault);
        return view;
    }

    //初始化事件
    private void initEvent() {
        //上拉刷新
        springViewLccp.setListener(this);
        springViewLccp.setType(SpringView.Type.FOLLOW);
        springViewLccp.setHeader(new DefaultHeader(getActivity()));
        // This AliFooter is swapped for a FooterDown once the last page is shown, and set again
        // whenever it is not.
        springViewLccp.setFooter(new AliFooter(getActivity(), false));
        messageListview.setOnItemClickListener(this);
    }

    /**
     * Builds a new adapter around the given list each time, so a refresh result replaces what was
     * shown instead of adding to it.
     */
    private void initAdapter(List<MessageBean.DataBeanX.DataBean> message) {
        messageAdapter = new MessageAdapter(getActivity(), message);
        messageListview.setAdapter(messageAdapter);
    }


    private void initData() {
        //加载页面配置
        mLoadingView = (XHLoadingView) view.findViewById(R.id.lv_loading);
        // Sets the texts, icons and retry action of the empty, error, no-network and loading
        // states, then builds the view.
        mLoadingView
                .withLoadEmptyText("您还没有消息通知哦")//数据为0时提示语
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
                        // Retries with the current pageNum, which can be above 1 after load-more
                        // pulls, in default mode.
                        initNetworks(pageNum, MessageManager.onDefault);
                        SnackbarUtil.show(mLoadingView, "已经在努力重试了", 1);
                    }
                }).build();
    }

    //通过管理类加载消息列表,结果由事件返回
    private void initNetworks(int pageNum, int type) {
        // The empty default stands for no stored id; null or empty gives the toast and no request.
        userId = SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
        if(userId!=null && !userId.equals("")){
            // A new manager per call; the type says whether this is a default load or a refresh.
            messageManager = new MessageManager("MessageActivity", getActivity(), mLoadingView, type);
            messageManager.getMessageServer(pageNum, userId);
        }else{
            ToastUtil.ShowToast("我的消息ID未找到,请重新登录再试!");
        }

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and its result replaces the adapter in onEvent.
        pageNum = 1;
        initNetworks(pageNum, MessageManager.onRefresh);
    }

    @Override
    public void onLoadmore() {
        // With totalPage 3, the pulls fetch pages 2 and 3. After that, or before a first page has
        // come (totalPage 0), a pull only closes the footer without a request.
        if (pageNum < totalPage) {
            pageNum++;
            // Uses the userId kept from the last initNetworks call.
            getMessageServer(pageNum, userId);
        } else {
            springViewLccp.onFinishFreshAndLoad();
        }
    }

    @Subscribe
    public void onEvent(MyEvents event) {
        // Only status 1 is handled; any other status leaves the list and spring view untouched.
        switch (event.status) {
            case 1:
                if (event.status_type == "MESSAGEE") {
                    // A null payload still closes header and footer below, but keeps the list,
                    // totalPage and footer type as they were.
                    if (event.something != null) {
                        MessageBean message = (MessageBean) event.something;
                        // Overwrites totalPage with this result's count, which onLoadmore then
                        // compares against.
                        totalPage = message.getData().getTotalPages();
                        List<MessageBean.DataBeanX.DataBean> data = message.getData().getData();
                        initAdapter(data);
                        // When the current page is the last, for example totalPage 1 after loading
                        // page 1, FooterDown replaces the AliFooter; otherwise the AliFooter is
                        // set again for further pulls.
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
        // The request URL is the message URL with curPage and user_id appended, for example
        // curPage=2 for the second page.
        Logger.d(TAG, URLgenerator.getURLgenerator().getMessageUrl() + "&curPage=" + curPage + "&user_id=" + userid);
        // Both callbacks below end by closing the header and footer, whatever the outcome.
        HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getMessageUrl() + "&curPage=" + curPage + "&user_id=" + userid, TAG, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The status fields are read first; an error value of 0 or more counts as success.
                MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
                Logger.e(TAG, "BaseBean=" + baseBean.toString());
                if (baseBean.error >= 0) {
                    // The same response is then decoded in full into a MessageBean for its page
                    // data.
                    MessageBean messageBean = GsonUtils.decodeJSON(String.valueOf(response), MessageBean.class);
                    // totalPage keeps its old value when the response has no data block.
                    if (messageBean.getData() != null) {
                        totalPage = messageBean.getData().getTotalPages();
                    }
                    Logger.e(TAG, "刷新:" + messageBean.toString());
                    // Same last-page footer choice as onEvent, made for the page just requested.
                    if (totalPage == pageNum) {
                        springViewLccp.setFooter(new FooterDown(getActivity()));
                    } else {
                        springViewLccp.setFooter(new AliFooter(getActivity(), false));
                    }
                    if (messageBean.getData() != null) {
                        List<MessageBean.DataBeanX.DataBean> data = messageBean.getData().getData();
                        // Items are appended to the adapter's static list, so earlier pages stay;
                        // with totalPage 3, two pulls leave three pages' items in it.
                        for (MessageBean.DataBeanX.DataBean item : data) {
                            MessageAdapter.messageData.add(item);
                        }
                        // When reached from onLoadmore, the adapter was already built by onEvent,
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
        // Reads the row from MessageAdapter's static messageData list, the same list load-more
        // appends to.
        MessageBean.DataBeanX.DataBean messageData = MessageAdapter.messageData.get(position);
        if(messageData != null){
            intent =new Intent(getActivity(),MessageXQActivity.class);
            // The whole item goes in the messageData extra, so putExtra needs the bean to be
            // Serializable or Parcelable.
            intent.putExtra("messageData",messageData);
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
