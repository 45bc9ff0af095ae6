/*
 * Checks for an app update once the network is up. The wait loop ends when the network is
 * available, and then the update URL is posted with no parameters. A response with a non-negative
 * error code is decoded into an UpdateBean. That bean is posted on the application EventBus as an
 * UPDATE event.
 */
package com.zenlezo.funCircle.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.bean.UpdateBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @describe 检验更新
 */
public class UpdateTask extends IWaitTask_Times implements Response.ErrorListener, Response.Listener<JSONObject> {


    EventBus eventBus = MyApplication.getmEventBus();
    MyApplication myApplication = MyApplication.getApplication();
    /**
     * This field hides ITask's TAG and is also passed as the request tag.
     */
    private String TAG;

    public UpdateTask(String TAG) {
        this.TAG = TAG;
    }


    @Override
    boolean taskRunCondition() {
        return true;
    }

    @Override
    boolean stopWaitingCondition() {
        return InternetUtils.isNetWorkAvailable();
    }

    @Override
    void runTask() {
        getUpdateServer();
    }

    public void getUpdateServer() {

        // This reuses the wait condition to check the network again right before sending.
        if (stopWaitingCondition()) {
            Logger.e(TAG, URLgenerator.getURLgenerator().getUpdateUrl());
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getUpdateUrl(), TAG, null, this, this);
        } else {
            ToastUtil.ShowToast("请检查您的网络");
        }

    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network errors are only logged, so the user sees nothing when the update check fails.
        Logger.e(TAG, "网络错误");
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.e(TAG, response.toString());
        // A non-negative error code means success; anything lower shows a toast and posts no
        // event.
        if (BeanUtil.simpleBeanParse(response).error >= 0) {
            UpdateBean updateBean = GsonUtils.decodeJSON(String.valueOf(response), UpdateBean.class);
            MyEvents<Object> myEvents = new MyEvents();
            myEvents.status = 1;
            myEvents.status_type = "UPDATE";
            myEvents.errmsg = "更新";
            myEvents.something = updateBean;
            // Receivers match status_type "UPDATE" and read the UpdateBean from something.
            eventBus.post(myEvents);
        } else {
            ToastUtil.ShowToast("更新数据有误");
        }

    }
}
