/*
 * Confirms a lease renewal for one order. getConfirmRenewlServer shows the caller's loading
 * dialog, appends the order id, end date and renewal term to the renewal URL, and posts with no
 * body params. It passes this object as both Volley listeners. onResponse parses the common error
 * code, dismisses the dialog and posts a CONFIRMRENEWL event on one branch, and shows a warning in
 * the dialog on the other. Network failures show an error in the dialog.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

/**
 * 确认续租
 */
public class ConfirmRenewlManager extends MainManger {
    private String TAG;
    private Context context;
    /**
     * This event instance is shared across replies; each post reuses and overwrites the same
     * object.
     */
    MyEvents myEvents= new MyEvents();
    private PromptDialog promptDialog;

    public ConfirmRenewlManager(String TAG, Context aContext, PromptDialog promptDialog) {
        this.context = aContext;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    /**
     * The query keys differ from the parameter names: orderId is sent as orderid and rent_period
     * as renewal_term. Example: orderId "7", rent_period "3" gives
     * "...&orderid=7&ren_end_date=<end date>&renewal_term=3".
     */
    public void getConfirmRenewlServer(String orderId, String rent_period,String ren_end_date){
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            Logger.e(TAG, URLgenerator.getURLgenerator().getConfirmRenewalUrl()+ "&orderid="+orderId + "&ren_end_date="+ren_end_date + "&renewal_term="+rent_period);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getConfirmRenewalUrl() + "&orderid="+orderId + "&ren_end_date="+ren_end_date + "&renewal_term="+rent_period, TAG, null, this, this);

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
        if (basebean.error < 0) {
            promptDialog.dismiss();
            myEvents.status=1;
            myEvents.status_type="CONFIRMRENEWL";
            myEvents.errmsg= "确认续租";
            myEvents.something=null;
            eventBus.post(myEvents);
            ToastUtil.ShowToast(basebean.msg);
        } else {
            // A null or empty message falls back to a generic warning in the dialog.
            if (basebean.msg != null && !basebean.msg.equals("")) {
                promptDialog.showWarn(basebean.msg);
                Logger.d(TAG, basebean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }
    }

}
