/*
 * Loads one page of a user's order records, either the in-progress list or the completed list, and
 * gives feedback in one of two modes fixed at construction. With type -1 (first load) an
 * XHLoadingView shows the loading, no-network, empty or error state. Any other type is treated as
 * a refresh: results and failures are posted on the inherited eventBus with status_type
 * "RecoveryRecord", and toasts cover failures. getRecoveryRecordServer sends the request with this
 * manager as both listeners, so control continues in onResponse or onErrorResponse. Every posted
 * event is the same myEvents instance, refilled before each post.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.RecoryRecordBean;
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

public class RecoveryRecordManager extends MainManger {
    private Context context;

    private String TAG;
    /**
     * onDefault matches the -1 that the switches below treat as first-load mode; onRefresh is 1,
     * which those switches handle in their default branches.
     */
    public static int onRefresh = 1;
    public static int onDefault = -1;
    /**
     * A single raw MyEvents is reused for every post, so a subscriber that keeps the object sees
     * its fields change on the next post.
     */
    MyEvents myEvents = new MyEvents();

    private XHLoadingView mLoadingView;
    private int type = -1;

    public RecoveryRecordManager(String TAG, Context context, XHLoadingView mLoadingView, int type) {
        this.context = context;
        this.TAG = TAG;
        this.mLoadingView = mLoadingView;
        this.type = type;
        // Only first-load mode makes the loading view visible here; in other modes its visibility
        // is left as the caller set it.
        switch (type) {
            case -1:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void getRecoveryRecordServer(String user_id, int curPage, int recode) {

        if (InternetUtils.isNetWorkAvailable()) {
            switch (type) {
                case -1:
                    mLoadingView.setState(LoadingState.STATE_LOADING);
                    break;
            }
            /**
             * 处理中的列表订单
             */
            if (recode == 0) {
                Logger.e(TAG, URLgenerator.getURLgenerator().getPROGRESSORDERCORDUrl() + "&user_id=" + user_id + "&curPage=" + curPage);
                HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getPROGRESSORDERCORDUrl() + "&user_id=" + user_id + "&curPage=" + curPage, TAG, null, this, this);
            } else if (recode == 1) {
                /**
                 * 回收完成订单列表
                 */
                Logger.e(TAG, URLgenerator.getURLgenerator().getCOMPLETEORDERURLUrl() + "&user_id=" + user_id + "&curPage=" + curPage);
                HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getCOMPLETEORDERURLUrl() + "&user_id=" + user_id + "&curPage=" + curPage, TAG, null, this, this);
            }

        } else {
            // Without a network, first-load mode shows the no-network state, while refresh mode
            // posts an event with a null payload and shows a toast.
            switch (type) {
                case -1:
                    mLoadingView.setState(LoadingState.STATE_NO_NET);
                    break;
                default:
                    myEvents.status = 1;
                    myEvents.status_type = "RecoveryRecord";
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
        switch (type) {
            case -1:
                mLoadingView.withLoadErrorText("网络错误");
                mLoadingView.setState(LoadingState.STATE_ERROR);
                break;
            default:
                myEvents.status = 1;
                myEvents.status_type = "RecoveryRecord";
                myEvents.errmsg = "网络错误";
                myEvents.something = null;
                eventBus.post(myEvents);
                ToastUtil.ShowToast("网络错误!");
                break;
        }


        Logger.e(TAG, "网络错误");
    }

    @Override
    public void onResponse(JSONObject response) {
        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
        Logger.e(TAG, "BaseBean=" + baseBean.toString());
        // Any non-negative error code counts as success; a negative code goes to the final branch.
        if (baseBean.error >= 0) {
            RecoryRecordBean recoveryRecordBean = GsonUtils.decodeJSON(String.valueOf(response), RecoryRecordBean.class);
            Logger.e(TAG, "ToString:" + recoveryRecordBean.toString());
            if (recoveryRecordBean.getData() != null) {
                myEvents.status = 1;
                myEvents.status_type = "RecoveryRecord";
                myEvents.errmsg = "查询数据成功";
                myEvents.something = recoveryRecordBean;
                switch (type) {
                    // In first-load mode the loading view is set to the empty state and then made
                    // invisible, letting the content under it show, and errmsg stays "查询数据成功";
                    // refresh mode overwrites errmsg with "刷新".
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
                // Null data ends first-load mode on the empty state with no event posted; refresh
                // mode instead posts a null-payload event and shows a toast.
                switch (type) {
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_EMPTY);
                        break;
                    default:
                        myEvents.status = 1;
                        myEvents.status_type = "RecoveryRecord";
                        myEvents.errmsg = "没有更新的信息";
                        myEvents.something = null;
                        eventBus.post(myEvents);
                        ToastUtil.ShowToast("没有更新的信息");
                        break;
                }
            }
        } else {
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

            // After the mode-specific message, an event with a null payload is posted in both
            // modes, so first-load mode receives an event here, unlike in the empty-data branch.
            myEvents.status = 1;
            myEvents.status_type = "RecoveryRecord";
            myEvents.errmsg = "信息异常";
            myEvents.something = null;
            eventBus.post(myEvents);
        }

    }


}
