/*
 * Logs a user in and reports the outcome through a prompt dialog and, on success, an event on the
 * shared bus. getLoginServer checks connectivity, builds the POST parameters and sends the request
 * with this object as both listeners, so Volley answers through onResponse or onErrorResponse. A
 * negative error code counts as success. In that case the response is decoded into a LandingBean
 * and posted with status 5 and type LOGIN.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.LandingBean;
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

public class LandingManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;
    public LandingManager(String TAG, Context context,  PromptDialog promptDialog){
        this.context=context;
        this.TAG=TAG;
        this.promptDialog=promptDialog;
    }
    public void getLoginServer(String mobile,String pwd,String channel,String pic_code) {
        // When offline, nothing is sent and only the network error prompt appears.
        if(InternetUtils.isNetWorkAvailable()){
            promptDialog.showLoading("正在登录");
            // The log line joins the URL, mobile and channel with no separators, and it leaves out
            // the password.
            Logger.e(TAG,URLgenerator.getURLgenerator()
                    .getLoginUrl()+mobile+channel);
            // Mobile, password, channel and picture code go in the POST body map, not in the URL.
            Map<String, String> map = UrlMapUtils.getUrlMapUtils().getLoginMap(mobile,pwd,channel,pic_code);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator()
                    .getLoginUrl(),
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
        // Success here is a negative error code. The full response is decoded, not just the base
        // fields.
        if (baseBean.error < 0) {
            LandingBean landingBean = GsonUtils.decodeJSON(String.valueOf(response),LandingBean.class);
            Logger.e(TAG,response.toString());
            promptDialog.showInfo("登陆成功");

            // Each login success builds a fresh event, with status 5, type LOGIN and the
            // LandingBean as payload.
            MyEvents myEvents = new MyEvents();
            myEvents.status=5;
            myEvents.status_type="LOGIN";
            myEvents.errmsg="通知页面关闭";
            myEvents.something=landingBean;
            eventBus.post(myEvents);

        } else if (baseBean.msg != null&&!baseBean.msg.equals("")) {
            // The server's own message is preferred. The generic warning is used only when it is
            // null or empty.
            promptDialog.showWarn(baseBean.msg);
            Logger.d(TAG,baseBean.msg);

        } else {
            promptDialog.showWarn("信息异常");
        }
    }
}
