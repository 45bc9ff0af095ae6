/*
 * Submits a password change for a login phone and reports the result through a PromptDialog.
 * getUpdatePwdServer shows a loading prompt and posts a form map built from the phone, the
 * password and an IP. onResponse shows the server message and, on a non-negative error code, posts
 * an "UpdatePWD" event that carries that message.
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
 * 修改密码(即忘记密码)
 */

public class UpdatePwdManager extends MainManger {
    private Context context;
    private String TAG;
    private PromptDialog promptDialog;


    public UpdatePwdManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    /**
     * All three arguments go into the form body through UrlMapUtils, not into the URL. Without
     * network, only an error prompt appears.
     */
    public void getUpdatePwdServer(String loginphone, String pasw, String u_ip) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            Logger.d(TAG, URLgenerator.getURLgenerator().getForgetUrl());
            Map<String, String> map = UrlMapUtils.getUrlMapUtils().getUpdatePWDMap(loginphone, pasw, u_ip);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getUPDATEPWDURL(), TAG, map, this, this);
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
    public void onResponse(JSONObject jsonObject) {
        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(jsonObject);
        Logger.e(TAG, jsonObject.toString());
        // A zero or positive error code is success here, which is the opposite sign convention to
        // TixianManager. A fresh MyEvents is built for each response instead of reusing a field.
        if (baseBean.error >= 0) {
            promptDialog.showInfo(baseBean.msg);
            MyEvents myEvents=new MyEvents();
            myEvents.status=1;
            myEvents.status_type="UpdatePWD";
            myEvents.errmsg="通知页面关闭";
            myEvents.something=baseBean.msg;
            eventBus.post(myEvents);

        } else {
            // A negative code only shows the server msg as a warning, and no event is posted.
            promptDialog.showWarn(baseBean.msg);
        }
    }
}
