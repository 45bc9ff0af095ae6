/*
 * Refreshes the home screen data in the background. After the inherited wait, it loops until the
 * network is available, then posts to the home URL with user_id appended. A response whose error
 * code is zero or higher is decoded into a HomeBean. That bean is broadcast on the application
 * EventBus with status_type TASK_REFRESH_HOME_DATA. Failures only show a toast.
 */
package com.zenlezo.funCircle.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @describe 刷新首页
 */
public class RefreshHomeTask extends IWaitTask_Times implements Response.ErrorListener, Response.Listener<JSONObject> {


    EventBus eventBus = MyApplication.getmEventBus();
    MyApplication myApplication = MyApplication.getApplication();
    /**
     * This field hides ITask's TAG; the value given by the caller is used for logging and as the
     * request tag.
     */
    private String TAG;
    String userid;

    public RefreshHomeTask(String TAG, String userid) {
        this.TAG = TAG;
        this.userid = userid;

    }


    @Override
    boolean taskRunCondition() {
        // Always true, so the task always enters the wait loop.
        return true;
    }

    @Override
    boolean stopWaitingCondition() {
        // Waiting ends as soon as the network is reported available.
        return InternetUtils.isNetWorkAvailable();
    }

    @Override
    void runTask() {
        getHomeServer();
    }

    public void getHomeServer() {

        // The network is checked again, since it may drop between the end of the wait and this
        // call.
        if (InternetUtils.isNetWorkAvailable()) {
            Logger.d(TAG, URLgenerator.getURLgenerator().getHomeUrl());
            String url = URLgenerator.getURLgenerator().getHomeUrl() + "&user_id=" + userid;
            HttpRequestUtils.postMyRequest(url, TAG, null, this, this);
        } else {
            ToastUtil.ShowToast("认证数据刷新,请检查您的网络");
        }

    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtil.ShowToast("认证数据刷新,网络错误");
        Logger.e(TAG, "网络错误");
    }

    @Override
    public void onResponse(JSONObject response) {
        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
        Logger.e(TAG, response.toString());
        // An error code below zero counts as a server-side failure, even though the HTTP call
        // succeeded.
        if (baseBean.error >= 0) {
            HomeBean homeBean = GsonUtils.decodeJSON(String.valueOf(response), HomeBean.class);
            MyEvents<Object> myEvents = new MyEvents();
            myEvents.status = 1;
            myEvents.status_type = "TASK_REFRESH_HOME_DATA";
            myEvents.errmsg = "首页认证数据刷新";
            // Subscribers tell this event apart by status_type and cast something back to
            // HomeBean.
            myEvents.something = homeBean;
            eventBus.post(myEvents);
        } else {
            ToastUtil.ShowToast("认证数据刷新,数据有误");
        }

    }
}
