package com.zenlezo.funCircle.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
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
    /**
     * With the system property funcircle.server set (e.g. http://127.0.0.1:8080), every request goes
     * to that server instead of the scheme and host written in the code.
     */
    public static final HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
        @Override
        public String rewriteUrl(String url) {
            String server = System.getProperty("funcircle.server");
            return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
        }
    });
    private static RequestQueue requestQueue = Volley.newRequestQueue(context, stack);

    private VolleyInstance(){

    }

    public static RequestQueue getInstance() {
        return requestQueue;
    }

    public static void cancelRequestByTag(String tag) {
        requestQueue.cancelAll(tag);
    }
}
