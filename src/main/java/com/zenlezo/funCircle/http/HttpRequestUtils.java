/*
 * Builds Volley GET and POST requests and puts each on one shared queue, giving every request its
 * own retry policy and a caller-chosen tag. The POST variants wrap VolleyMyPost with the caller's
 * parameter map and override its headers; the cookie variant also parses the body itself. Results
 * and failures reach callers only through the listeners passed in.
 */
package com.zenlezo.funCircle.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestUtils {

    /**
     * Taken once from VolleyInstance when the class initializes and shared by every method here,
     * so cancelRequest reaches requests added by any of them.
     */
    public static   RequestQueue requestQueue = VolleyInstance.getInstance();

    //设置超时 10 s ，重发2次；每个请求一个新的策略，因为策略会记录已重发的次数
    private static   DefaultRetryPolicy myDefaultRetryPolicy() { return new DefaultRetryPolicy(10 * 1000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT); }

    public static void sendJsonObjectRequest(String url, String TAG,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null body makes JsonObjectRequest use GET, so any parameters must already be in the
        // url.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, listener, errorListener);

        jsonObjectRequest.setRetryPolicy(myDefaultRetryPolicy());
        jsonObjectRequest.setTag(TAG);
        requestQueue.add(jsonObjectRequest);
    }

    public static void sendStringRequest(String url, String TAG,Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET ,url, listener, errorListener);
        stringRequest.setRetryPolicy(myDefaultRetryPolicy());
        stringRequest.setTag(TAG);
        requestQueue.add(stringRequest);
    }


    public static void cancelRequest( String TAG){
        // Volley compares tags with ==, so pass the same String object used when sending, such as
        // a literal or constant, not an equal string built at runtime; a null tag throws
        // IllegalArgumentException.
        requestQueue.cancelAll(TAG);
    }


 /*
    url: 地址，
    tag： 地址标识，如“getActivityName”，
    players:传入参数，
    listener: 请求成功-监听器，
    errorListener: 请求失败-监听器)
     */
    public static void postMyRequest(String url, String TAG, final Map<String,String> players, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // An anonymous subclass makes the header override apply to this request only; the empty
        // map adds no headers of its own.
        Request<JSONObject>  request = new VolleyMyPost ( url,
                listener, errorListener,
                players) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        } ;
        request.setRetryPolicy(myDefaultRetryPolicy());
        request.setTag(TAG);
        requestQueue.add(request);
    }

    public static void postMyCookieRequest(String url, String TAG, final Map<String,String> players, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Request<JSONObject>  request = new VolleyMyPost ( url,
                listener, errorListener,
                players) {



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> myMap =new HashMap<String, String>();
                myMap.put("charset", "utf-8");
                myMap.put("Content-Type","application/json");
                return myMap;
            }



            // Runs on a Volley worker thread before delivery; the Response it returns decides
            // whether listener or errorListener is called.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                Response<JSONObject> localResponse;

                try {
                    // The charset comes from the Content-Type response header. When that header
                    // has none, the body is decoded as UTF-8.
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));


                    JSONObject localJSONObject = new JSONObject(jsonString);

                    localResponse = Response.success(localJSONObject, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Both failure kinds become a ParseError, which reaches errorListener; a body
                    // that is not a JSON object, such as a bare array, takes the JSONException
                    // path.
                    localResponse = Response.error(new ParseError(e));

                } catch (JSONException e) {
                    localResponse = Response.error(new ParseError(e));

                } return localResponse;
            }

        } ;
        request.setRetryPolicy(myDefaultRetryPolicy());
        request.setTag(TAG);
        requestQueue.add(request);
    }


}
