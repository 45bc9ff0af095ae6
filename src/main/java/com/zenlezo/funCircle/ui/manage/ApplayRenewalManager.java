/*
 * Asks the server to renew an order and reports the result through a PromptDialog and, on success,
 * an EventBus event. getApplayRenewalServer checks connectivity, shows a loading prompt, and posts
 * to the renewal URL with the order id in the query and no form body. It registers itself as both
 * the success and the error listener. In onResponse, a negative error code counts as success: the
 * full JSON is decoded into an ApplayRenewalBean and sent as a MyEvents with status 1 and type
 * "APPLAYRENEWAL".
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.ApplayRenewalBean;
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

/**
 * 申请续期
 */
public class ApplayRenewalManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;

    /**
     * The dialog passed in here is the one every request and response path updates.
     */
    public ApplayRenewalManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    public void getApplayRenewalServer(String order_id) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("稍等...");
            //获取URL
            Logger.e(TAG, URLgenerator.getURLgenerator().getORDERDETAILUrl() + "&orderid="+order_id);
            // order_id goes into the orderid query parameter, so 123 produces "...&orderid=123".
            // The null map means no form fields are sent.
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getGETRENEWALUrl() + "&orderid="+order_id, TAG, null, this, this);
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
        Logger.e(TAG, baseBean.toString());
        // A zero or positive code falls to the else branch, which shows the server's msg, or
        // "信息异常" when msg is null or empty.
        if (baseBean.error < 0) {
            ApplayRenewalBean applayRenewalBean = GsonUtils.decodeJSON(response + "", ApplayRenewalBean.class);
            Logger.e(TAG, response.toString());
            promptDialog.showInfo("请求成功");
            MyEvents<ApplayRenewalBean> myEvents = new MyEvents<ApplayRenewalBean>();
            myEvents.status = 1;
            myEvents.status_type = "APPLAYRENEWAL";
            myEvents.errmsg = "请求成功";
            myEvents.something = applayRenewalBean;
            eventBus.post(myEvents);
        } else {
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                promptDialog.showWarn(baseBean.msg + "");
                Logger.d(TAG, baseBean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }
    }
}
