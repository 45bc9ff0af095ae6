/*
 * Requests invite data from the server and reports the outcome through a prompt dialog and, on
 * success, an event on the shared bus. getInviteServer checks connectivity, shows a loading prompt
 * and sends the request with this object as both listener arguments, so the result comes back
 * through onResponse or onErrorResponse below. On success the whole response is decoded into an
 * InviteBean and posted with status 5 and type INVITE.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.InviteBean;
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

public class InviteManager extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;
    /**
     * The prompt dialog must not be null, because every request and response path calls it.
     */
    public InviteManager(String TAG, Context context, PromptDialog promptDialog){
        this.context=context;
        this.TAG=TAG;
        this.promptDialog=promptDialog;
    }
    public void getInviteServer(){
        // When offline, no request is sent and only an error prompt is shown.
        if(InternetUtils.isNetWorkAvailable()){
            promptDialog.showLoading("请稍后");
            Logger.e(TAG,URLgenerator.getURLgenerator()
                    .getInviteUrl());
            // The body map is null, so only the invite URL itself is sent.
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator()
                    .getInviteUrl(),
                    TAG, null, this, this);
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
        // A negative error code is taken as success here. The whole response JSON is then decoded
        // into an InviteBean.
        if (baseBean.error < 0) {
            InviteBean inviteBean = GsonUtils.decodeJSON(String.valueOf(response),InviteBean.class);
            Logger.d(TAG,response.toString());
            promptDialog.showInfo("请求成功");

            // Subscribers can match on status 5 with type INVITE, and the decoded bean travels in
            // something.
            MyEvents myEvents = new MyEvents();
            myEvents.status=5;
            myEvents.status_type="INVITE";
            myEvents.errmsg="页面关闭";
            myEvents.something=inviteBean;
            eventBus.post(myEvents);

        } else if (baseBean.msg != null&&!baseBean.msg.equals("")) {
            // A non-empty server message is shown as a warning. A null or empty one falls through
            // to the generic warning.
            promptDialog.showWarn(baseBean.msg);
            Logger.d(TAG,baseBean.msg);

        } else {
            promptDialog.showWarn("信息异常");
        }
    }
}
