/*
 * Fetches a user's wealth data and reports the outcome through a prompt dialog and, on success, an
 * event on the shared bus. getMyWealthServer checks connectivity, builds the POST parameters from
 * the user id and sends the request with this object as both listeners, so the reply arrives in
 * onResponse or onErrorResponse. A negative error code counts as success. The response is then
 * decoded into a MyWealthBean and posted with status 1 and type MYWEALTH.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.MyWealthBean;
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

public class MyWealthManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;
    public MyWealthManager(String TAG, Context context,  PromptDialog promptDialog){
        this.context=context;
        this.TAG=TAG;
        this.promptDialog=promptDialog;
    }
    public void getMyWealthServer(String UserId) {
        // When offline, no request is made and only an error prompt is shown.
        if(InternetUtils.isNetWorkAvailable()){
            promptDialog.showLoading("请稍后..");
            Logger.d(TAG,URLgenerator.getURLgenerator()
                    .getMyWealthUrl());
            // The user id travels in the POST body map, not in the URL.
            Map<String, String> map = UrlMapUtils.getUrlMapUtils().getMyWealthMap(UserId);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator()
                    .getMyWealthUrl(),
                    TAG, map, this, this);
        }else{
            promptDialog.showError("请检查您的网络");
        }
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        promptDialog.showError("网络错误");
        Logger.e(TAG,"网络错误");
    }

    @Override
    public void onResponse(JSONObject response) {
        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
        Logger.e(TAG,baseBean.toString());
        // Success is a negative error code, so this branch decodes the whole response.
        if (baseBean.error < 0) {
            MyWealthBean myWealthBean = GsonUtils.decodeJSON(String.valueOf(response),MyWealthBean.class);
            // The success prompt shows the server's msg instead of a fixed text.
            promptDialog.showInfo(baseBean.msg);

            // A fresh event per success carries the decoded bean to subscribers matching type
            // MYWEALTH.
            MyEvents myEvents = new MyEvents();
            myEvents.status=1;
            myEvents.status_type="MYWEALTH";
            myEvents.errmsg="我的财富请求成功";
            myEvents.something=myWealthBean;
            eventBus.post(myEvents);

        } else if (baseBean.msg != null&&!baseBean.msg.equals("")) {
            // A non-empty server message becomes the warning. Otherwise the generic warning is
            // shown.
            promptDialog.showWarn(baseBean.msg);
            Logger.d(TAG,baseBean.msg);

        } else {
            promptDialog.showWarn("信息异常");
        }
    }
}
