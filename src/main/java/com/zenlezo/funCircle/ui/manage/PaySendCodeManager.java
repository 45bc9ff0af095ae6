/*
 * Posts a user's order, account, ID card, holder and mobile fields to the server's card-message
 * endpoint and publishes the returned CodeBean as an event. getPaySendCodeServer builds the form
 * map through UrlMapUtils and sends it with this manager as both listeners, after which onResponse
 * or onErrorResponse settle the shared PromptDialog. On success the dialog is dismissed rather
 * than showing an info message, so any follow-up display is left to whoever receives the
 * "ADDCARDMESSAGE" event.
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

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

public class PaySendCodeManager extends MainManger {
    private Context context;

    private String TAG;
    private PromptDialog promptDialog;

    public PaySendCodeManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;

    }

    public void getPaySendCodeServer(String userid, String order_no, String acc_no, String id_card, String id_holder, String mobile) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            Logger.e(TAG, URLgenerator.getURLgenerator().getAddCardMessage());
            // The six arguments go to getAddCardMessageMap in the same order; the URL itself
            // carries no parameters.
            Map<String, String> map = UrlMapUtils.getUrlMapUtils().getAddCardMessageMap(userid, order_no, acc_no, id_card, id_holder, mobile);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getAddCardMessage(), TAG, map, this, this);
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
        /**
         * 返回AddCardMessage
         */
        if (baseBean.error == 0) {
            CodeBean codeBean = GsonUtils.decodeJSON(String.valueOf(response), CodeBean.class);
            promptDialog.dismiss();
            MyEvents<CodeBean> myEvents = new MyEvents<>();
            myEvents.status = 1;
            myEvents.status_type = "ADDCARDMESSAGE";
            myEvents.errmsg = "请求成功";
            myEvents.something = codeBean;
            eventBus.post(myEvents);
        } else {
            // A non-empty server message is shown as the warning; otherwise a generic one is used.
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                promptDialog.showWarn(baseBean.msg);
                Logger.d(TAG, baseBean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }

    }


}
