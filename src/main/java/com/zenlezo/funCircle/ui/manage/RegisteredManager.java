/*
 * Sends a registration form of mobile, password, verification code, referrer, app type and channel
 * to the server and, when the server accepts it, notifies the app through an event.
 * getRegisteredServer builds the map with getRegisteredMap and posts it with this manager as both
 * listeners. onResponse or onErrorResponse then replaces the loading prompt on the shared
 * PromptDialog.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.http.UrlMapUtils;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

/**
 * 用户注册
 */

public class RegisteredManager extends MainManger {
    private Context context;

    private String TAG;
    private PromptDialog promptDialog;

    public RegisteredManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;

    }


    /*-------------------用户注册--------------------------*/
    public void getRegisteredServer(String mobile, String password, String ver_code, String referrer, String app_type, String channel) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("注册请稍后..");
            Logger.e(TAG, URLgenerator.getURLgenerator().getRegisteredUrl());
            Map<String, String> map = UrlMapUtils.getUrlMapUtils().getRegisteredMap(mobile, password, ver_code, referrer, app_type, channel);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getRegisteredUrl(), TAG, map, this, this);
        } else {
            promptDialog.showError("请检查您的网络");
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        promptDialog.showError("网络错误");
        Logger.e(TAG, "网络错误");
    }


    @Override
    public void onResponse(JSONObject response) {
        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
        Logger.e(TAG, response.toString());
        // Any non-negative error code counts as success; the server's msg is both shown and
        // carried as the event payload.
        if (baseBean.error >= 0) {
            promptDialog.showInfo(baseBean.msg);
            MyEvents<String> myEvents = new MyEvents<>();
            // This event uses status 5 with status_type "REGISTERED", unlike the status 1 used by
            // the other managers here, and its errmsg marks it as a request to close the page.
            myEvents.status = 5;
            myEvents.status_type = "REGISTERED";
            myEvents.errmsg = "通知页面关闭";
            myEvents.something = baseBean.msg;
            eventBus.post(myEvents);
        } else {
            promptDialog.showWarn(baseBean.msg);
        }
    }
}
