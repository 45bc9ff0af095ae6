/*
 * Fetches the contact-us data and hands it to the screen over the event bus. getContactServer
 * shows the caller's loading dialog and posts to the contact URL with no params, with this object
 * as both Volley listeners. When the reply's error code is zero or more, the whole JSON is decoded
 * into a ContactBean, the dialog is dismissed, and the bean is posted in a status 1 CONTACTUS
 * event. Other replies and network failures show a warning or error in the same dialog.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.ContactBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

public class ContactManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;

    public ContactManager(String TAG, Context aContext, PromptDialog promptDialog) {
        this.context = aContext;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    /**
     * Nothing identifies the user here; the request is just the URL.
     */
    public void getContactServer(){
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("稍等...");
            Logger.e(TAG, URLgenerator.getURLgenerator().getContactUrl());
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getContactUrl(), TAG, null, this, this);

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
        Logger.e(TAG,basebean.toString());
        // The error code is read from the base bean first. Only then is the full response
        // re-serialized and decoded by Gson into the specific bean.
        if (basebean.error >= 0) {
            ContactBean contactBean = GsonUtils.decodeJSON(String.valueOf(o), ContactBean.class);
            Logger.e(TAG,o.toString());
            promptDialog.dismiss();
            MyEvents myEvents = new MyEvents();
            myEvents.status=1;
            myEvents.status_type="CONTACTUS";
            myEvents.errmsg= "请求成功";
            // The bean travels in something, so subscribers must cast it back to ContactBean.
            myEvents.something=contactBean;
            eventBus.post(myEvents);
        } else {
            // A null or empty message falls back to a generic warning.
            if (basebean.msg != null && !basebean.msg.equals("")) {
                promptDialog.showWarn(basebean.msg);
                Logger.d(TAG, basebean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }
    }




}
