/*
 * Requests an SMS verification code for a phone number, and the type fixed at construction chooses
 * the endpoint. getSMSServer builds the form map and posts it, passing this manager as both the
 * success callback and the error callback. onResponse or onErrorResponse then reports the outcome
 * only as a toast, and nothing is posted to the event bus.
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
import com.zenlezo.funCircle.utils.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取短信验证码接口
 */

public class SMSManager extends MainManger{

    private Context context;
    private String TAG;
    /**
     * Picks the endpoint in getSMSServer and is set only in the constructor.
     */
    private int type;
    public static final int GSDAPPRegisterSendMsg=0;//注册登录
    public static final int GSDFindBackPwdSendMsg=1;//找回密码
    public static final int GSDYuePasswordSendMsg=2;


    public SMSManager(String TAG, Context context, int type){
        this.context = context;
        this.TAG=TAG;
        this.type=type;
    }

    /**
     * Without network, only a toast appears. Otherwise the request runs asynchronously and its
     * result arrives later in onResponse or onErrorResponse.
     */
    public void getSMSServer(String phone){
        if (InternetUtils.isNetWorkAvailable()){
            Map<String,String> map= UrlMapUtils.getUrlMapUtils().getSMSMap(phone);
            // Only types 0 and 1 have a case. Any other type, including GSDYuePasswordSendMsg,
            // still builds the map but sends no request and shows nothing.
            switch (type){
                case GSDAPPRegisterSendMsg:
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getRegisteredSMSURL(),TAG,map,this,this);
                    Logger.e(TAG, URLgenerator.getURLgenerator().getRegisteredSMSURL());
                    break;
                case GSDFindBackPwdSendMsg:
                    HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getForgetPWDSMSUrl(),TAG, map,this,this);
                    Logger.e(TAG, URLgenerator.getURLgenerator().getForgetPWDSMSUrl());
                    break;
            }

        }else {
            ToastUtil.ShowToast("请检查您的网络");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.ShowToast("发送验证码网络错误");
        Logger.e(TAG,"网络错误");
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Only the common error and msg fields are read from the reply.
        MBeans.BaseBean baseBean=BeanUtil.simpleBeanParse(jsonObject);
        Logger.d(TAG,baseBean.toString());

        // The server's msg is shown unchanged whatever the error code, so success and failure
        // reach the user only through this toast.
        ToastUtil.ShowToast(baseBean.msg);

    }

}
