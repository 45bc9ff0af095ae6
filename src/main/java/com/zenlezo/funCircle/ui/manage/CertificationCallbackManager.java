/*
 * Reports the outcome of an outside authorization task to the server and reacts to the server's
 * reply. getCertificationCallbackServer picks one of four callback endpoints by the task string
 * and appends the user id, result and task id to its query. The carrier case also adds the phone
 * number. It posts with no body params and passes this object as both Volley listeners, so the
 * reply arrives in onResponse or onErrorResponse. A reply whose parsed error code is negative is
 * broadcast on the inherited event bus; any other reply has its message, or a fallback text,
 * toasted.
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

import org.json.JSONObject;

public class CertificationCallbackManager extends MainManger {
    /**
     * These keys are what getCertificationCallbackServer switches on; the task argument must equal
     * one of them exactly to send anything.
     */
    public static final String CALLBACK_YYS="CALLBACK_YYS";//运营商
    public static final String CALLBACK_TB="CALLBACK_TB";//淘宝
    public static final String CALLBACK_JD="CALLBACK_JD";//京东
    public static final String CALLBACK_ZM="CALLBACK_ZM";//芝麻
    private String TAG;
    private Context context;
    public CertificationCallbackManager(String TAG, Context aContext) {
        this.context = aContext;
        this.TAG = TAG;
    }
    /**
     * A string switch on a null task throws NullPointerException, and an unknown task reaches
     * default and sends nothing, with no feedback. Values are concatenated into the query
     * unencoded, so callers must pass URL-safe text. Example: task CALLBACK_TB, user_id "42",
     * result 1, id "t9" posts to the Taobao URL plus "&user_id=42&result=1&task_id=t9".
     */
    public void getCertificationCallbackServer(String user_id, String task, int result, String id,String phone) {
        if (InternetUtils.isNetWorkAvailable()) {
            switch (task) {
                case CALLBACK_YYS:
                    // Only the carrier branch sends mobile, and it goes first in the query.
                    Logger.e(TAG, URLgenerator.getURLgenerator().getAUTHMOBILE_CORD_URL()+"&mobile="+phone+"&user_id="+user_id+"&result="+result+"&task_id="+id);
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getAUTHMOBILE_CORD_URL()+"&mobile="+phone+"&user_id="+user_id+"&result="+result+"&task_id="+id, TAG, null, this, this);
                    break;
                case CALLBACK_TB:
                    Logger.e(TAG, URLgenerator.getURLgenerator().getAUTHTAOBAO_CORD_URL()+"&user_id="+user_id+"&result="+result+"&task_id="+id);
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getAUTHTAOBAO_CORD_URL()+"&user_id="+user_id+"&result="+result+"&task_id="+id, TAG, null, this, this);
                    break;
                case CALLBACK_JD:
                    Logger.e(TAG, URLgenerator.getURLgenerator().getAUTHJD_CORD_URL()+"&user_id="+user_id+"&result="+result+"&task_id="+id);
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getAUTHJD_CORD_URL()+"&user_id="+user_id+"&result="+result+"&task_id="+id, TAG, null, this, this);
                    break;
                case CALLBACK_ZM:
                    Logger.e(TAG, URLgenerator.getURLgenerator().getAUTHZM_CORD_URL()+"&user_id="+user_id+"&result="+result+"&task_id="+id);
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getAUTHZM_CORD_URL()+"&user_id="+user_id+"&result="+result+"&task_id="+id, TAG, null, this, this);
                    break;
                default:
                    break;
            }
        } else {
            // When offline, no request is made and only a toast is shown.
            ToastUtil.ShowToast("请检查您的网络");
        }
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.e(TAG,"网络错误");
        ToastUtil.ShowToast("网络错误");
    }
    @Override
    public void onResponse(JSONObject o) {
        // simpleBeanParse extracts the common error code and msg; the branch below uses only those
        // two fields.
        MBeans.BaseBean basebean = BeanUtil.simpleBeanParse(o);
        Logger.e(TAG, basebean.toString());
        // Subscribers recognise this event by status 1 with status_type CERTIFCATIONCALLBACK; no
        // payload is attached.
        if (basebean.error<0) {
            MyEvents myEvents=new MyEvents();
            myEvents.status=1;
            myEvents.status_type="CERTIFCATIONCALLBACK";
            myEvents.errmsg="魔蝎认证通知回调";
            eventBus.post(myEvents);
        } else {
            // A null or empty server message falls back to a generic notice, so the user always
            // sees some text.
            if (basebean.msg != null && !basebean.msg.equals("")) {
                ToastUtil.ShowToast(basebean.msg);
                Logger.d(TAG, basebean.msg);
            } else {
                ToastUtil.ShowToast("信息异常");
            }
        }
    }
}
