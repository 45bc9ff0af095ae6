/*
 * Loads one page of supermarket data and reports it either through a loading view or through the
 * event bus, depending on the type fixed at construction. Type -1 (onDefault) drives the
 * XHLoadingView states for a first load. Any other type, such as onRefresh, leaves the view alone
 * and instead posts MyEvents tagged "SUPERMARKET" and shows toasts. getSupermarketServer sends the
 * request, and onResponse or onErrorResponse handles its outcome. The single myEvents object is
 * refilled for every post, so subscribers receive the same instance each time.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.SupermarketBean;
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
 * 超市接口
 */

public class SupermarketManager extends MainManger {

    private Context context;
    private String TAG;
    private XHLoadingView mLoadingView;
    /**
     * -1 selects the loading-view branch of every switch, and every other value falls to default.
     */
    private int type=-1;
    MyEvents myEvents=new MyEvents();

    /**
     * These are values callers pass as type. Only -1 has its own case, so onRefresh behaves like
     * any other non-negative value.
     */
    public static int onRefresh=1;
    public static int onDefault =-1;

    /**
     * For type -1 the loading view is made visible here, so it must be non-null for that type.
     * Other types never touch mLoadingView anywhere in this class.
     */
    public SupermarketManager(String TAG, Context context, XHLoadingView loadingView, int type) {
        this.context = context;
        this.TAG = TAG;
        this.mLoadingView = loadingView;
        this.type=type;
        switch (type){
            case -1:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * curPage goes into the query string with no form map. For example, page 2 requests the
     * supermarket URL followed by "&curPage=2".
     */
    public void getSupermarketServer(int curPage) {
        if (InternetUtils.isNetWorkAvailable()) {
            switch (type){
                case -1:
                    mLoadingView.setState(LoadingState.STATE_LOADING);
                    break;
            }
            Logger.d(TAG,URLgenerator.getURLgenerator().getSupermarketUrl()+"&curPage="+curPage+"");
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getSupermarketUrl()+"&curPage="+curPage, TAG, null, this, this);
        } else {
            // Offline, type -1 shows the no-network state. Other types post a status 1 event with
            // a null payload and also show a toast.
            switch (type) {
                case -1:
                    mLoadingView.setState(LoadingState.STATE_NO_NET);
                    break;
                default:
                    myEvents.status = 1;
                    myEvents.status_type = "SUPERMARKET";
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
        // Network failure follows the same split: an error state on the view for type -1, and an
        // event plus a toast otherwise.
        switch (type) {
            case -1:
                mLoadingView.withLoadErrorText("网络错误");
                mLoadingView.setState(LoadingState.STATE_ERROR);
                break;
            default:
                myEvents.status = 1;
                myEvents.status_type = "SUPERMARKET";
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

        // An error code of 0 means success here. The raw JSON is then parsed a second time with
        // Gson into the full SupermarketBean.
        if (baseBean.error == 0) {
            SupermarketBean supermarketBean = GsonUtils.decodeJSON(String.valueOf(jsonObject), SupermarketBean.class);
            Logger.e(TAG, "ToString:" + supermarketBean.toString());
            // Any non-null page data counts as a result, even an empty list. The bean is attached
            // to the event as its payload.
            if (supermarketBean.getPage().getData() != null) {

                    myEvents.status = 1;
                    myEvents.status_type = "SUPERMARKET";
                    myEvents.errmsg = "查询贷款超市数据成功";
                    myEvents.something = supermarketBean;

                // Type -1 hides the loading view once data has arrived. For other types, errmsg is
                // overwritten with "刷新" before the single post below.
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
                // With null data, type -1 only shows the empty state and posts nothing. Other
                // types post an event with a null payload and show a toast.
                switch (type){
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_EMPTY);
                        break;
                    default:
                        myEvents.status = 1;
                        myEvents.status_type = "SUPERMARKET";
                        myEvents.errmsg = "没有更新的信息";
                        myEvents.something = null;
                        eventBus.post(myEvents);
                        ToastUtil.ShowToast("没有更新的信息");
                        break;
                }

            }

        } else {

            // For a non-zero error code, the server msg is shown when it is non-empty, and
            // otherwise a fixed text is shown.
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                switch (type){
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

                switch (type){
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_ERROR);
                        mLoadingView.withLoadErrorText("信息异常");
                        break;
                    default:
                        ToastUtil.ShowToast("信息异常!");
                        break;
                }

            }
            // This failure event is posted for every type, including -1. Its status is 1, the same
            // as on success, so only errmsg and the null payload set it apart.
            myEvents.status = 1;
            myEvents.status_type = "SUPERMARKET";
            myEvents.errmsg = "信息异常";
            myEvents.something = null;
            eventBus.post(myEvents);

        }

    }
}
