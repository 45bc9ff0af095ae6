/*
 * Requests a balance withdrawal for a user and reports progress through a PromptDialog.
 * getTixianServer shows a loading prompt and posts the request with the user id in the URL.
 * onResponse then closes or updates that prompt according to the server's error code. Only two
 * outcomes post a "TIXIAN" event on the event bus, and each one also toasts the server msg.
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
 * 余额提现接口
 */

public class TixianManager extends MainManger{

    private Context context;
    private String TAG;
    private PromptDialog promptDialog;
    /**
     * One instance is refilled and reposted for each handled response.
     */
    MyEvents myEvents=new MyEvents();


    public TixianManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;

    }

    /**
     * userid is appended to the query string instead of a form map. The loading prompt stays up
     * until a callback dismisses it or replaces it with an error or warning.
     */
    public void getTixianServer(String userid) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            Logger.d(TAG, URLgenerator.getURLgenerator().getOpenMoneyUrl()+"&userid="+userid);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getOpenMoneyUrl()+"&userid="+userid, TAG, null, this, this);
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
    public void onResponse(JSONObject jsonObject) {
        MBeans.BaseBean baseBean=BeanUtil.simpleBeanParse(jsonObject);
        Logger.e(TAG,baseBean.toString());

        // A negative error code is treated as success: the dialog closes, a status 1 event is
        // posted, and the server msg is toasted.
        if (baseBean.error<0){
            promptDialog.dismiss();

            myEvents.status=1;
            myEvents.status_type="TIXIAN";
            myEvents.errmsg="提现成功";
            myEvents.something=null;
            eventBus.post(myEvents);

            ToastUtil.ShowToast(baseBean.msg);
        }else if(baseBean.error==5){
            promptDialog.dismiss();

            myEvents.status=3;
            myEvents.status_type="TIXIAN";
            myEvents.errmsg="您还未进行实名认证";
            myEvents.something=null;
            eventBus.post(myEvents);

            ToastUtil.ShowToast(baseBean.msg);
        }else {

            // Any other code, including 0, only shows a warning in the dialog and posts no event.
            // A null or empty msg falls back to a fixed text.
            if (baseBean.msg!=null&&!baseBean.msg.equals("")){
                promptDialog.showWarn(baseBean.msg);
                Logger.d(TAG,baseBean.msg);
            }else {
                promptDialog.showWarn("信息异常");
            }
        }


    }
}
