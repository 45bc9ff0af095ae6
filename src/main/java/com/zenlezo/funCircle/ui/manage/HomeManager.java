/*
 * Loads home page data for a user and delivers it as a HomeBean in a status 1 HOME event. The type
 * chosen at construction picks the feedback style. Type 0 drives the caller's dialog, and type 1
 * toasts and posts status 5 HOME events that carry no data. getHomeServer appends user_id to the
 * home URL and posts it, with this object as both Volley listeners. Every reply with an error code
 * of zero or more is decoded and posted, whatever the type.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

public class HomeManager extends MainManger {
    private String TAG;
    private Context context;
    /**
     * 0 selects dialog feedback and 1 selects toast plus event feedback. Other values get neither
     * from the switches but still send the request and still post the status 1 data event on
     * success.
     */
    private int type = 0;
    private PromptDialog promptDialog;

    public HomeManager(String TAG, Context aContext, PromptDialog promptDialog,int type) {
        this.context = aContext;
        this.TAG = TAG;
        this.promptDialog = promptDialog;
        this.type = type;
    }

    public void getHomeServer(String user_id) {
        if (InternetUtils.isNetWorkAvailable()) {
            // Only type 0 shows a loading state; type 1 relies on the caller's own indicator.
            switch (type) {
                case 0:
                    promptDialog.showLoading("请稍后..");
                    break;
            }
            Logger.e(TAG, URLgenerator.getURLgenerator().getHomeUrl() + "&user_id="+user_id);
            // user_id goes in the query unencoded, and there is no body.
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getHomeUrl()+ "&user_id="+user_id, TAG, null, this, this);
        } else {
            switch (type) {
                case 0:
                    promptDialog.showError("请检查您的网络");
                    promptDialog.dismiss();
                    break;
                case 1:
                    ToastUtil.ShowToast("请检查您的网络");
                    // Status 5 lets a subscriber tell "request finished without data" apart from
                    // the status 1 event that carries the HomeBean.
                    MyEvents myEvents = new MyEvents();
                    myEvents.status = 5;
                    myEvents.status_type = "HOME";
                    myEvents.errmsg = "请检查您的网络";
                    myEvents.something = null;
                    eventBus.post(myEvents);
                    break;
            }
        }
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (type) {
            case 0:
                promptDialog.showError("网络错误");
                Logger.e(TAG, "网络错误");
                break;
            // Volley failures in type 1 post the same status 5 event as the offline case, so
            // subscribers handle both alike.
            case 1:
                ToastUtil.ShowToast("网络错误");
                MyEvents myEvents = new MyEvents();
                myEvents.status = 5;
                myEvents.status_type = "HOME";
                myEvents.errmsg = "请检查您的网络";
                myEvents.something = null;
                eventBus.post(myEvents);
                break;
        }
    }
    @Override
    public void onResponse(JSONObject o) {
        MBeans.BaseBean basebean = BeanUtil.simpleBeanParse(o);
        Logger.e(TAG,basebean.toString());
        // Trace for type 1: subscribers first get status 5 "首页请求成功" with null something, then
        // status 1 with the HomeBean. Handlers must check status before reading something.
        if (basebean.error >= 0) {
            switch (type) {
                case 0:
                    promptDialog.showInfo(basebean.msg);
                    promptDialog.dismiss();
                    break;
                case 1:
                    MyEvents myEvents = new MyEvents();
                    myEvents.status = 5;
                    myEvents.status_type = "HOME";
                    myEvents.errmsg = "首页请求成功";
                    myEvents.something = null;
                    eventBus.post(myEvents);
                    break;
            }
            // Decoding and the status 1 post run after the switch for every type.
            HomeBean homeBean = GsonUtils.decodeJSON(String.valueOf(o), HomeBean.class);
            Logger.e(TAG,o.toString());
            // The dialog is dismissed here for every type, including type 1, which never showed
            // it.
            promptDialog.dismiss();
            MyEvents myEvents = new MyEvents();
            myEvents.status=1;
            myEvents.status_type="HOME";
            myEvents.errmsg= "首页请求成功";
            myEvents.something=homeBean;
            eventBus.post(myEvents);
        } else {
            // A failed reply posts no status 1 event and decodes no HomeBean.
            switch (type) {
                case 0:
                    promptDialog.showWarn(basebean.msg);
                    promptDialog.dismiss();
                    break;
                case 1:
                        // The server message is toasted as-is, with no empty-message fallback.
                        ToastUtil.ShowToast(basebean.msg);
                        MyEvents myEvents = new MyEvents();
                        myEvents.status = 5;
                        myEvents.status_type = "HOME";
                        myEvents.errmsg = "首页请求失败";
                        myEvents.something = null;
                        eventBus.post(myEvents);
                    break;
            }
        }
    }
}
