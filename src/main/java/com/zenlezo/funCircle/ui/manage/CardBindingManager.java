/*
 * Binds a bank card by sending an SMS code and a business number to the server.
 * getCardBindingServer checks connectivity, shows a loading prompt, builds the form map through
 * UrlMapUtils, and posts it to the card-binding URL with itself as both listeners. Only an error
 * code of exactly 0 counts as success. Success shows the server msg and posts a MyEvents with
 * status 1, type "CRADBINDING" and no payload. Any other code shows msg, or "信息异常" when msg is
 * blank.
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
 * 绑定银行卡
 */
public class CardBindingManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;

    public CardBindingManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    public void getCardBindingServer(String sms_code, String business_no) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            //获取URL
            Logger.e(TAG, URLgenerator.getURLgenerator().getCardBindingUrl());
            // Both values go in the request body through this map rather than in the URL query
            // string.
            Map<String, String> map = UrlMapUtils.getUrlMapUtils().getCradBindingMap(sms_code, business_no);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getCardBindingUrl(), TAG, map, this, this);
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
        // Negative codes count as failures here, unlike ApplayRenewalManager and
        // BankCardCertificationManager.
        if (baseBean.error == 0) {
            promptDialog.showInfo(baseBean.msg);
            MyEvents<Object> myEvents = new MyEvents<Object>();
            myEvents.status = 1;
            myEvents.status_type = "CRADBINDING";
            myEvents.errmsg = "成功";
            // Subscribers receive no data and can only check status and status_type.
            myEvents.something = null;
            eventBus.post(myEvents);
        } else {
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                promptDialog.showWarn(baseBean.msg + "");
                Logger.d(TAG, baseBean.msg);
            } else {
                // Shown when a non-zero code comes with an empty or null msg.
                promptDialog.showWarn("信息异常");
            }
        }
    }


}
