/*
 * Confirms a renewal or buy-back payment with an SMS code and a business number. The type given at
 * construction decides how the reply is labelled. getConfirmPayServer shows the loading dialog,
 * builds the form params and posts them to the confirm-pay endpoint, with this object as both
 * Volley listeners. onResponse treats an error code of zero or below as success: it dismisses the
 * dialog, toasts the message and posts an event whose status_type depends on the type. Other
 * replies turn the dialog into a warning.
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
 * 提交回购或续租标识        1，续租
* 					  2，回购
 */
public class ConfirmPayManager extends MainManger {
    private String TAG;
    private Context context;
    /**
     * The constructor always overwrites this -1. A value of 1 means renewal and 2 means buy-back,
     * per the class comment; any other value never reaches the request code.
     */
    private int type = -1;
    private PromptDialog promptDialog;
    public ConfirmPayManager(String TAG, Context aContext, PromptDialog promptDialog,int type) {
        this.context = aContext;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
        this.type = type;
    }
    /**
     * Both accepted types send the same params to the same confirm-pay URL, so type only changes
     * the event produced in onResponse.
     */
    public void getConfirmPayServer(String sms_code,String business_no) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            // The map is built from the SMS code and business number only; the type is not sent to
            // the server.
            Map<String, String> params = UrlMapUtils.getUrlMapUtils().getConfirmPayMap(sms_code,business_no);
            switch (type) {
                case 1:
                    Logger.e(TAG, URLgenerator.getURLgenerator().getPutMoneyUrl());
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getConfirmPayUrl(), TAG, params, this, this);
                    break;
                case 2:
                    Logger.e(TAG, URLgenerator.getURLgenerator().getGetComRepaymentUrl());
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getConfirmPayUrl(), TAG, params, this, this);
                    break;
                default:
                    break;
            }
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
        if (basebean.error <= 0) {
            promptDialog.dismiss();
            ToastUtil.ShowToast(basebean.msg);
            MyEvents myEvents = new MyEvents();
            myEvents.status = 1;
            // Example: with type 2, subscribers receive status 1, CONFIRMPUTREFUND, "回购成功". Any
            // other type still posts a status 1 event, with status_type and errmsg left as
            // MyEvents starts them.
            switch (type) {
                case 1:
                    myEvents.status_type = "CONFIRMPUTREFUNDRE";
                    myEvents.errmsg = "续租成功";
                    break;
                case 2:
                    myEvents.status_type = "CONFIRMPUTREFUND";
                    myEvents.errmsg = "回购成功";
                    break;
                default:
                    break;
            }
            myEvents.something = null;
            eventBus.post(myEvents);
        } else {
            // A null or empty message falls back to a generic warning text.
            if (basebean.msg != null && !basebean.msg.equals("")) {
                promptDialog.showWarn(basebean.msg);
                Logger.d(TAG, basebean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }
    }
}
