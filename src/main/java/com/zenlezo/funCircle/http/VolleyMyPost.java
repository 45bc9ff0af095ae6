/*
 * A Volley POST request whose parameters come from a caller-supplied map and whose reply body is
 * parsed into a JSONObject. That object is then handed to the success listener.
 */
package com.zenlezo.funCircle.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 返回JSONObject的POST请求
 */
public class VolleyMyPost extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;
    private Map<String, String> mMap;


    /**
     * @param url           请求地址
     * @param listener      成功监听
     * @param errorListener 错误监听
     * @param map           请求参数
     */
    public VolleyMyPost(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mMap = map;
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        // Volley form-encodes this map into the request body; a null map sends no parameters.
        return mMap;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        //把Volley默认的byte数组返回内容转回成字符串,"utf-8"显示中文
        Response<JSONObject> res;
        try {
            // The body is always decoded as UTF-8, whatever the response's charset header says.
            String json = new String(response.data, "utf-8");
            res = Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            res = Response.error(new ParseError(e));
        } catch (JSONException je) {
            // Malformed JSON becomes a ParseError, which Volley routes to the error listener
            // instead of mListener.
            res = Response.error(new ParseError(je));
        }
        return res;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley calls this on its delivery thread, which by default is the main thread, only
        // after parsing succeeded.
        mListener.onResponse(response);
    }
}
