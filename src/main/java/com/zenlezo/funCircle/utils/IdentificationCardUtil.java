/*
 * Prepares the third-party identity verification call. getAuthBuilder signs a per-call order and
 * returns an AuthBuilder whose result listener reports to the user with toasts. On success the
 * listener also refreshes home data and posts an SFZRZ event on the shared EventBus. Callers
 * configure and launch the returned builder themselves.
 */
package com.zenlezo.funCircle.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.authreal.module.BaseResponse;
import com.face.bsdk.crypt.Md5;
import com.google.gson.Gson;
import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.task.RefreshHomeTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationCardUtil {

    static final EventBus eventBus = MyApplication.getmEventBus();

    public static AuthBuilder getAuthBuilder(final Context context, final String TAG, final String userId) {
        // The order id is the user id plus the current millisecond time, so calls made in
        // different milliseconds get different ids.
        String partner_order_id = userId + "_" + System.currentTimeMillis();
        String pubKey = "YOUR_PUB_KEY"; // 合作方唯一标识
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String sign_time = sdf.format(new Date()); // 签名时间 格式 yyyyMMddHHmmss
        String security_key = "YOUR_SECURITY_KEY";
        // 签名：拼接各参数与 security_key 后取 MD5
        String signStr = "pub_key=" + pubKey + "|partner_order_id=" + partner_order_id + "|sign_time=" + sign_time + "|security_key=" + security_key;
        String sign = Md5.encrypt(signStr);

        OnResultListener listener = new OnResultListener() {
            @Override
            public void onResult(int ret_code, String result) {
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                String package_session_id = null;
                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.package_session_id)) {
                    package_session_id = baseResponse.package_session_id;
                }
                // For ret_code 2 the code checks the ret_code field inside the JSON body, and -1
                // shows the failure toast. Any other code only reaches the log line below.
                switch (ret_code) {
                    case 2: {
                        try {
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("ret_code");
                            if (code == 0) {
                                Toast.makeText(context, "识别成功", Toast.LENGTH_SHORT).show();
                                // The home refresh runs only for a non-empty user id, but the
                                // success event is posted either way.
                                if (userId != null && !userId.equals("")) {
                                    new RefreshHomeTask(TAG, userId).start();
                                }
                                MyEvents myEvents = new MyEvents();
                                myEvents.status = MyEvents.status_ok;
                                myEvents.status_type = MyEvents.SFZRZ;
                                myEvents.errmsg = "身份证认证成功";
                                myEvents.something = null;
                                // PhoneEvaluateOrangeActivity's onEvent receives this event and
                                // moves to its main screen.
                                eventBus.post(myEvents);
                            } else {
                                Toast.makeText(context, "身份识别失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case -1:
                        Toast.makeText(context, "身份识别失败，请重试", Toast.LENGTH_SHORT).show();
                        break;
                }
                System.out.println("+结果返回+" + result);
            }
        };
        // The pub_key, order id and sign_time passed here are the same values that were signed
        // above.
        AuthBuilder authBuilder = new AuthBuilder(partner_order_id, pubKey, sign_time, sign, listener);
        return authBuilder;
    }
}
