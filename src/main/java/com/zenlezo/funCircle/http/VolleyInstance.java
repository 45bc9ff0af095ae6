package com.zenlezo.funCircle.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenlezo.funCircle.MyApplication;

/**
 * @describe volley请求队列单例
 */
public class VolleyInstance {

    /**
     * The Application context lets the queue, built once when the class loads, outlive any
     * Activity.
     */
    private static Context context = MyApplication.getApplication();
    private static RequestQueue requestQueue = Volley.newRequestQueue(context);

    private VolleyInstance(){

    }

    public static RequestQueue getInstance() {
        return requestQueue;
    }

    public static void cancelRequestByTag(String tag) {
        requestQueue.cancelAll(tag);
    }
}
