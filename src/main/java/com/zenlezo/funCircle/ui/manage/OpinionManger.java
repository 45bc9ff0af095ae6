/*
 * Uploads a user's feedback text and reports the outcome through a prompt dialog and, on success,
 * an event on the shared bus. getOpinionServer checks connectivity, shows an uploading prompt and
 * sends the request with this object as both listeners, so the reply comes back in onResponse or
 * onErrorResponse. A non-negative error code counts as success. The response body is not decoded,
 * and an event with status 1, type OPINION and no payload is posted.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

public class OpinionManger extends MainManger {
    private String TAG;
    private Context context;
    private PromptDialog promptDialog;
    public OpinionManger(String TAG, Context context,  PromptDialog promptDialog){
        this.context=context;
        this.TAG=TAG;
        this.promptDialog=promptDialog;
    }
    public void getOpinionServer(String user_id, String content){
        // When offline, nothing is sent and only the network error prompt appears.
        if(InternetUtils.isNetWorkAvailable()){
            promptDialog.showLoading("正在上传..");
            // The logged URL contains the raw content, while the sent URL below encodes it, so the
            // two strings can differ.
            Logger.e(TAG,URLgenerator.getURLgenerator().getOpinionUrl()+"&user_id="+user_id+"&content="+content);
            // User id and the encoded content both travel in the URL query. The body is null.
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getOpinionUrl()+"&user_id="+user_id+"&content="+Uri.encode(content), TAG, null, this, this);
        }else{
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
        Logger.e(TAG,baseBean.toString());
        // Success here is a non-negative error code. Only the base fields are parsed, because no
        // payload is needed.
        if (baseBean.error >= 0) {
            Logger.d(TAG,response.toString());
            promptDialog.showInfo("上传成功");

            // Each success posts a new payload-free event that subscribers can match on type
            // OPINION.
            MyEvents myEvents = new MyEvents();
            myEvents.status=1;
            myEvents.status_type="OPINION";
            myEvents.errmsg="成功";
            myEvents.something=null;
            eventBus.post(myEvents);

        } else if (baseBean.msg != null&&!baseBean.msg.equals("")) {
            // The server's message is shown when non-empty. A null or empty message gives the
            // generic warning.
            promptDialog.showWarn(baseBean.msg);
            Logger.d(TAG,baseBean.msg);
        } else {
            promptDialog.showWarn("信息异常");
        }
    }
}
