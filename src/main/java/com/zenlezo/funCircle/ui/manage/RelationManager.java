/*
 * Submits two contacts, each with name, relation and mobile, together with the user id, and
 * reports success through an event that carries no payload. getRelationServer builds the map with
 * getRelationMap and posts it with this manager as both listeners. onResponse or onErrorResponse
 * then replaces the loading prompt on the shared PromptDialog.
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
 * 联系人补充
 */

public class RelationManager extends MainManger {
    private Context context;

    private String TAG;
    private PromptDialog promptDialog;

    public RelationManager(String TAG, Context context, PromptDialog promptDialog) {
        this.context = context;
        this.TAG = TAG;
        this.promptDialog = promptDialog;

    }

    /*-------------------联系人补充--------------------------*/
    public void getRelationServer(String relative_name, String relative_relation, String relative_mobile, String relative_name2, String relative_relation2, String relative_mobile2, String user_id) {
        if (InternetUtils.isNetWorkAvailable()) {
            promptDialog.showLoading("请稍后..");
            Logger.d(TAG, URLgenerator.getURLgenerator().getRelationUrl());
            // Argument order matters: the first contact's three fields come first, then the second
            // contact's, then user_id, all passed by position to getRelationMap.
            Map<String, String> map = UrlMapUtils.getUrlMapUtils().getRelationMap(relative_name, relative_relation, relative_mobile, relative_name2, relative_relation2, relative_mobile2, user_id);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getRelationUrl(), TAG, map, this, this);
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

        // Non-negative error codes count as success and show a fixed confirmation text rather than
        // the server's msg.
        if (baseBean.error >= 0) {
            promptDialog.showInfo("联系人认证成功");
            MyEvents<Object> myEvents = new MyEvents<>();
            myEvents.status = 1;
            myEvents.status_type = "RELATION";
            myEvents.errmsg = "联系人认证成功";
            // The event has no payload, so status_type "RELATION" is all that identifies it.
            myEvents.something = null;
            eventBus.post(myEvents);
        } else {

            // A failure shows the server msg when it is non-empty, otherwise a generic warning.
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                promptDialog.showWarn(baseBean.msg);
                Logger.d(TAG, baseBean.msg);
            } else {
                promptDialog.showWarn("信息异常");
            }
        }
    }
}
