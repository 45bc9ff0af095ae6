/*
 * Fetches one order's details from the server and passes the parsed result to the rest of the app
 * through the inherited eventBus. getOrderDetailServer checks connectivity, shows a loading prompt
 * and posts the request with this manager as both success and error listener, so control returns
 * through onResponse or onErrorResponse. Those callbacks replace the loading prompt on the shared
 * PromptDialog with an info, warning or error message.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.OrderDatilBean;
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

public class OrderDetailManager extends MainManger {
    private Context context;

    private String TAG;
    private PromptDialog promptDialog;

    public OrderDetailManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;

    }
    /*----------------------获取订单详情-----------------------*/
    public void getOrderDetailServer(String order_id) {

        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("稍等...");
            Logger.e(TAG, URLgenerator.getURLgenerator().getORDERDETAILUrl() + "&order_id=" + order_id);
            // The order id is appended to the URL as a query parameter and the body map is null,
            // so no form fields are sent.
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getORDERDETAILUrl() + "&order_id=" + order_id, TAG, null, this, this);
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
        // Any non-negative error code counts as success, so both 0 and 1 reach the decode step;
        // only negative codes fall to the warning branch.
        if (baseBean.error >= 0) {
            OrderDatilBean orderDatilBean = GsonUtils.decodeJSON(String.valueOf(response), OrderDatilBean.class);
            Logger.e(TAG, response.toString());
            promptDialog.showInfo("请求成功");
            // Subscribers tell this event apart by status_type "ORDERDETAIL"; the decoded bean
            // travels in something.
            MyEvents<OrderDatilBean> myEvents = new MyEvents<>();
            myEvents.status = 1;
            myEvents.status_type = "ORDERDETAIL";
            myEvents.errmsg = "请求成功";
            myEvents.something = orderDatilBean;
            eventBus.post(myEvents);
        } else {
            // The server's own message is shown when present; a null or empty msg falls back to a
            // generic warning.
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                promptDialog.showWarn(baseBean.msg);
                Logger.d(TAG, baseBean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }

    }
}
