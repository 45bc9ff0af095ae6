/*
 * Submits either a renewal or an early buy-back request for an order and reports the outcome
 * through an event. The type given to the constructor fixes which endpoint getPutRefundServer
 * posts to and which status_type and errmsg onResponse puts on the event, so one instance serves
 * one kind of request. Both kinds send the same six fields built by getPutRefundMap. The server
 * response comes back to onResponse or onErrorResponse, which update the shared PromptDialog.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.CodeBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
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

public class PutRefundManager extends MainManger {
    private Context context;

    private String TAG;
    private PromptDialog promptDialog;
    /**
     * 1 selects the renewal endpoint and the "PUTREFUNDRE" event, 2 the buy-back endpoint and the
     * "PUTREFUND" event.
     */
    private int type = -1;


    public PutRefundManager(String TAG, Context context, PromptDialog promptDialog, int type) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
        this.type = type;
    }


    /*--------------------------续期时---------提前回购------------*/
    public void getPutRefundServer(String user_id, String order_id, String refund_sum, String order_no, String renewal_term, String end_date) {

        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            // Both branches build an identical map; only the target URL differs, getPutMoneyUrl
            // versus getGetComRepaymentUrl.
            switch (type) {
                /**
                 * 续租
                 */
                case 1:
                    Map<String, String> reMap = UrlMapUtils.getUrlMapUtils().getPutRefundMap(user_id, order_id, refund_sum, order_no, renewal_term, end_date);
                    Logger.e(TAG, URLgenerator.getURLgenerator().getPutMoneyUrl());
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getPutMoneyUrl(), TAG, reMap, this, this);
                    break;
                /**
                 * 设备回购
                 */
                case 2:
                    Map<String, String> buyMap = UrlMapUtils.getUrlMapUtils().getPutRefundMap(user_id, order_id, refund_sum, order_no, renewal_term, end_date);
                    Logger.e(TAG, URLgenerator.getURLgenerator().getGetComRepaymentUrl());
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getGetComRepaymentUrl(), TAG, buyMap, this, this);
                    break;
            }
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
        /**
         * 请求成功
         */
        if (baseBean.error == 0) {
            CodeBean codeBean = GsonUtils.decodeJSON(String.valueOf(response), CodeBean.class);
            promptDialog.dismiss();
            // The loading prompt is dismissed before this, so the server's msg shown as a toast is
            // the user's feedback on success.
            ToastUtil.ShowToast(baseBean.msg);
            MyEvents<CodeBean> myEvents = new MyEvents<>();
            myEvents.status = 1;
            // Subscribers receive the decoded CodeBean in something and use status_type to tell a
            // renewal result from a buy-back result.
            switch (type) {
                case 1:
                    myEvents.status_type = "PUTREFUNDRE";
                    myEvents.errmsg = "续租成功";
                    break;
                case 2:
                    myEvents.status_type = "PUTREFUND";
                    myEvents.errmsg = "回购成功";
                    break;
            }
            myEvents.something = codeBean;
            eventBus.post(myEvents);
        } else {
            // A non-empty server msg is shown as the warning; otherwise a generic one is used.
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                promptDialog.showWarn(baseBean.msg);
                Logger.d(TAG, baseBean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }

    }


}
