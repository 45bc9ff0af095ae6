/*
 * Sends a password reset for an account and tells the open page to close on success.
 * getForgetPwdServer shows the loading dialog, builds form params from the account, new password
 * and client IP, and posts them, with this object as both Volley listeners. A reply with an error
 * code of zero or more shows its message as info and posts a status 5 REGISTERED event carrying
 * that message. Any other reply shows the message as a warning.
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

public class ForgetPwdManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;

    public ForgetPwdManager(String TAG, Context aContext, PromptDialog promptDialog) {
        this.context = aContext;
        this.TAG = TAG;
        this.promptDialog = promptDialog;

    }
    public void getForgetPwdServer(String user_account,String user_pwd,String u_ip) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            Logger.d(TAG, URLgenerator.getURLgenerator().getForgetUrl());
            // The URL carries no query; all three values travel in the form map.
            Map<String, String>  map= UrlMapUtils.getUrlMapUtils().getForgetPWDMap(user_account,user_pwd,u_ip);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getForgetUrl(), TAG, map, this, this);
        } else {
            promptDialog.showError("请检查您的网络");
        }
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        promptDialog.showError("网络错误");
        Logger.e(TAG, "网络错误");
    }

    @Override
    public void onResponse(JSONObject o) {
        MBeans.BaseBean basebean = BeanUtil.simpleBeanParse(o);
        Logger.e(TAG,o.toString());
        // The dialog switches from loading to info. Subscribers listening for status 5 with
        // status_type REGISTERED get the server message in something.
        if (basebean.error >= 0) {
            promptDialog.showInfo(basebean.msg);
            MyEvents myEvents = new MyEvents();
            myEvents.status=5;
            myEvents.status_type="REGISTERED";
            myEvents.errmsg= "通知页面关闭";
            myEvents.something=basebean.msg;
            eventBus.post(myEvents);
        } else {
            // Here the server message goes straight to the warning, with no fallback for an empty
            // one.
            promptDialog.showWarn(basebean.msg);
        }
    }
}
