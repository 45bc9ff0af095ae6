/*
 * Submits a new order and reports the result to the user and to event-bus subscribers.
 * getCommitOrderServer shows the caller's loading dialog, builds form params from the seven order
 * values and posts them. It registers itself as both Volley listeners. A reply with an error code
 * of zero or more dismisses the dialog, posts a COMMITORDER event and toasts the server message.
 * Any other reply replaces the loading state with a warning, so the dialog never stays in loading
 * after a reply.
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
import com.zenlezo.funCircle.utils.ToastUtil;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

/**
 * 创建订单
 */
public class CommitOrderManager extends MainManger {
    private String TAG;
    private Context context;
    /**
     * A single event object is reused. Each success overwrites its fields and posts the same
     * instance, so a subscriber that keeps a reference sees later values.
     */
    MyEvents myEvents= new MyEvents();
    private PromptDialog promptDialog;

    public CommitOrderManager(String TAG, Context aContext, PromptDialog promptDialog) {
        this.context = aContext;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    /**
     * No argument is checked here; all seven are handed unchanged to the map builder and sent as
     * form params.
     */
    public void getCommitOrderServer(String user_id, String mobile_model,String money,String cycle,String user_bank_card,String rent_money,String user_bank_name){
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            Map<String, String> params = UrlMapUtils.getUrlMapUtils().getCommitOrderMap( user_id,  mobile_model,  money,
             cycle,user_bank_card,rent_money,user_bank_name);
            Logger.e(TAG, URLgenerator.getURLgenerator().getCommitOrderUrl());
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getCommitOrderUrl(), TAG, params, this, this);
        } else {
            // When offline, the dialog shows an error and no request is made.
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
        // A zero error code counts as success in this manager.
        if (basebean.error >= 0) {
            promptDialog.dismiss();
            myEvents.status=1;
            myEvents.status_type="COMMITORDER";
            myEvents.errmsg= "请求成功";
            myEvents.something=null;
            eventBus.post(myEvents);
            // The toast comes after the event is posted, so subscribers react before the message
            // appears.
            ToastUtil.ShowToast(basebean.msg);
        } else {
            if (basebean.msg != null && !basebean.msg.equals("")) {
                promptDialog.showWarn(basebean.msg);
                Logger.d(TAG, basebean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }
    }

}
