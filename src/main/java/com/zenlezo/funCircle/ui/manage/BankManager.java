/*
 * Fetches bank information and passes it to subscribers. getBankServer takes no arguments; it
 * checks connectivity, shows a loading prompt, and posts to getWramURL with no form fields. Unlike
 * the renewal and certification managers, onResponse treats an error code of zero or more as
 * success. On success it closes the dialog without a message and posts the decoded BankBean with
 * status 1 and type "BankBean". A negative code shows the server msg, or "信息异常" when msg is blank.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.BankBean;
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
 * 获取银行信息
 */
public class BankManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;

    public BankManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
    }

    public void getBankServer() {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("稍等...");
            //获取URL
            Logger.e(TAG, URLgenerator.getURLgenerator().getWramURL());
            // The same URL is logged and requested, and this manager receives both callbacks.
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getWramURL(), TAG, null, this, this);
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
        // For example, a code of 0 or 3 is handled as success, and -1 is handled as a failure.
        if (baseBean.error >= 0) {
            BankBean bankBean = GsonUtils.decodeJSON(response + "", BankBean.class);
            Logger.e(TAG, response.toString());
            // dismiss clears the loading prompt without showing a success message; the event alone
            // signals success.
            promptDialog.dismiss();
            MyEvents<BankBean> myEvents = new MyEvents<BankBean>();
            myEvents.status = 1;
            myEvents.status_type = "BankBean";
            myEvents.errmsg = "请求成功";
            myEvents.something = bankBean;
            eventBus.post(myEvents);
        } else {
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                promptDialog.showWarn(baseBean.msg + "");
                Logger.d(TAG, baseBean.msg);
            } else {
                // Used when the server returns no text, so the user still sees a warning.
                promptDialog.showWarn("信息异常");
            }
        }
    }
}
