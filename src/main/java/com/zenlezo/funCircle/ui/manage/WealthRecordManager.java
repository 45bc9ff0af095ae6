/*
 * Loads one page of a user's wealth records and reports it either through a loading view or
 * through the event bus, chosen by the type fixed at construction. Type -1 (onDefault) sets
 * XHLoadingView states for a first load. Any other type posts MyEvents tagged "WEALTHRECORD" and
 * shows toasts. getWealthRecordServer sends the request, and onResponse or onErrorResponse handles
 * it. One myEvents instance is refilled and reposted on every outcome, so subscribers always
 * receive the same object.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.WealthRecordBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.LoadingState;
import com.zenlezo.funCircle.view.XHLoadingView;

import org.json.JSONObject;

/**
 * 财富记录接口
 */

public class WealthRecordManager extends MainManger {
    private Context context;
    private String TAG;
    private XHLoadingView mLoadingView;
    /**
     * -1 takes the loading-view branch of each switch, and every other value takes default.
     */
    private int type=-1;
    MyEvents myEvents = new MyEvents();

    /**
     * Only -1 has a dedicated case, so onRefresh is handled like any other non-default value.
     */
    public static int onRefresh=1;
    public static int onDefault =-1;


    /**
     * For type -1 the view is shown immediately, so it must be non-null for that type. No other
     * type ever uses it.
     */
    public WealthRecordManager(String TAG, Context context, XHLoadingView mLoadingView,int type) {
        this.context = context;
        this.TAG = TAG;
        this.mLoadingView = mLoadingView;
        this.type=type;
        switch (type){
            case -1:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both values go into the query string. For example, userid "42" and curPage 3 give the wealth
     * record URL followed by "&curPage=3&userid=42".
     */
    public void getWealthRecordServer(String userid,int curPage) {
        if (InternetUtils.isNetWorkAvailable()) {
            switch (type){
                case -1:
                    mLoadingView.setState(LoadingState.STATE_LOADING);
                    break;
            }
            Logger.d(TAG, URLgenerator.getURLgenerator().getWealthRecordUrl() + "&curPage=" + curPage + "&userid=" + userid);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getWealthRecordUrl() + "&curPage=" + curPage + "&userid=" + userid, TAG, null, this, this);
        } else {
            // Offline, non-default types post status 2, unlike the status 1 used for the no-data
            // and server-error events.
            switch (type) {
                case -1:
                    mLoadingView.setState(LoadingState.STATE_NO_NET);
                    break;
                default:
                    myEvents.status = 2;
                    myEvents.status_type = "WEALTHRECORD";
                    myEvents.errmsg = "请检查您的网络";
                    myEvents.something = null;
                    eventBus.post(myEvents);
                    ToastUtil.ShowToast("请检查您的网络!");

                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure also posts status 2 for non-default types, while type -1 shows the
        // error text on the view.
        switch (type) {
            case -1:
                mLoadingView.withLoadErrorText("网络错误");
                mLoadingView.setState(LoadingState.STATE_ERROR);
                break;
            default:
                myEvents.status = 2;
                myEvents.status_type = "WEALTHRECORD";
                myEvents.errmsg = "网络错误";
                myEvents.something = null;
                eventBus.post(myEvents);
                ToastUtil.ShowToast("网络错误!");

                break;
        }
        Logger.e(TAG, "网络错误");
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(jsonObject);
        Logger.e(TAG, "BaseBean=" + baseBean.toString());

        // A negative error code counts as success here, while SupermarketManager checks for 0. The
        // JSON is then decoded with Gson into WealthRecordBean.
        if (baseBean.error < 0) {
            WealthRecordBean wealthRecordBean = GsonUtils.decodeJSON(String.valueOf(jsonObject), WealthRecordBean.class);
            Logger.e(TAG, "ToString:" + wealthRecordBean.toString());
            // Non-null data, even an empty list, is delivered as the event payload.
            if (wealthRecordBean.getData() != null) {

                myEvents.status = 1;
                myEvents.status_type = "WEALTHRECORD";
                myEvents.errmsg = "查询财富记录数据成功";
                myEvents.something = wealthRecordBean;

                // Type -1 hides the loading view. Other types replace errmsg with "刷新" before the
                // single post below.
                switch (type){
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_EMPTY);
                        mLoadingView.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        myEvents.errmsg = "刷新";
                        break;

                }
                eventBus.post(myEvents);

            } else {
                // With null data, type -1 only shows the empty state. Other types post an event
                // with a null payload and show a toast.
                switch (type){
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_EMPTY);
                        break;
                    default:
                        myEvents.status = 1;
                        myEvents.status_type = "WEALTHRECORD";
                        myEvents.errmsg = "没有更新的信息";
                        myEvents.something = null;
                        eventBus.post(myEvents);
                        ToastUtil.ShowToast("没有更新的信息");
                        break;
                }
            }

        } else {

            // When the server msg is non-empty it is shown, and otherwise a fixed text is used.
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                switch (type) {
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_ERROR);
                        mLoadingView.withLoadErrorText(baseBean.msg);
                        break;
                    default:
                        ToastUtil.ShowToast(baseBean.msg);
                        break;
                }
                Logger.d(TAG, baseBean.msg);

            } else {
                switch (type) {
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_ERROR);
                        mLoadingView.withLoadErrorText("信息异常");
                        break;
                    default:
                        ToastUtil.ShowToast("信息异常!");
                        break;
                }

            }
            // Posted for every type, including -1, after either message branch. Its status is 1 as
            // on success, so errmsg and the null payload are what mark it as a failure.
            myEvents.status = 1;
            myEvents.status_type = "WEALTHRECORD";
            myEvents.errmsg = "信息异常";
            myEvents.something = null;
            eventBus.post(myEvents);

        }

    }

}
