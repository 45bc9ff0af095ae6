/*
 * Looks up a user's bank-card certification details and passes them on.
 * getBankCardCertificationServer checks connectivity, shows a loading prompt, and posts to the
 * certification URL with userid appended. It uses itself as both Volley listeners. When the
 * response's error code is negative, the server msg is shown and the decoded
 * BankCardCertificationBean is posted on EventBus with status 1 and type "BANKCRADCERTIGICATION".
 * Any other code shows msg as a warning.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.BankCardCertificationBean;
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
 * 查询银行卡认证信息
 */
public class BankCardCertificationManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;

    public BankCardCertificationManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    public void getBankCardCertificationServer(String userid) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            //获取URL
            Logger.e(TAG, URLgenerator.getURLgenerator().getBankCardCertificationUrl() + "&userid=" + userid);
            // With a userid of 42, for example, the request goes to the certification URL followed
            // by "&userid=42", with no form fields.
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getBankCardCertificationUrl() + "&userid=" + userid, TAG, null, this, this);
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
        // Negative codes mean success here, matching ApplayRenewalManager and the reverse of
        // BankManager.
        if (baseBean.error < 0) {
            // The server's msg is shown directly, even on success.
            promptDialog.showInfo(baseBean.msg);
            BankCardCertificationBean bankCardCertificationBean = GsonUtils.decodeJSON(response + "", BankCardCertificationBean.class);
            MyEvents<BankCardCertificationBean> myEvents = new MyEvents<BankCardCertificationBean>();
            myEvents.status = 1;
            myEvents.status_type = "BANKCRADCERTIGICATION";
            myEvents.errmsg = "查询银行卡信息";
            myEvents.something = bankCardCertificationBean;
            eventBus.post(myEvents);
        } else {
            // msg is shown without a fallback, so a blank server msg gives a blank warning.
            promptDialog.showWarn(baseBean.msg);
        }
    }

}
