/*
 * Sends a ZhiMaBean to the server as JSON and, on success, opens the returned authorization page
 * in PublicWebActivity. getZhimaServer shows a loading prompt and queues a POST with this instance
 * as both listeners. onResponse reads the reply as a ZhimaSucceedBean. Result code "BQS000" starts
 * the web activity with the auth URL, and any other code shows the server's description as a
 * warning.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlezo.funCircle.bean.ZhiMaBean;
import com.zenlezo.funCircle.bean.ZhimaSucceedBean;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.http.VolleyInstance;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

public class ZhimaManager extends MainManger {
	private Context context;
	private String TAG;
	private PromptDialog promptDialog;

	public ZhimaManager(String TAG, Context context, final PromptDialog promptDialog) {
		this.context = context;
		this.TAG = TAG;
		this.promptDialog = promptDialog;
	}

	/**
	 * Sends the bean as a raw JSON body through the shared request queue, not through the shared
	 * request helper.
	 */
	public void getZhimaServer(ZhiMaBean zhiMaBean) {
		if (InternetUtils.isNetWorkAvailable()) {
			promptDialog.showLoading("请稍等..");
			// A default Gson leaves out null fields of the bean from the JSON body.
			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(zhiMaBean);
			RequestQueue mQueue = VolleyInstance.getInstance();
			// JsonObjectRequest posts the string as the raw body with a JSON content type, so no
			// form map is used.
			JsonRequest<JSONObject> jsonObjectRequest = new JsonObjectRequest(
					Method.POST, URLgenerator
							.getURLgenerator().getZhiMaUrl(), json, 
					this, this);
			mQueue.add(jsonObjectRequest);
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
		Logger.e(TAG, "芝麻:" + response);
		ZhimaSucceedBean zhimaSucceedBean = GsonUtils.decodeJSON(String.valueOf(response), ZhimaSucceedBean.class);
		// Only the exact code "BQS000" counts as success.
		if (zhimaSucceedBean.getResultCode().equals("BQS000")) {
			promptDialog.showInfo("成功");
			// The page address goes to the web activity under the "URL" extra, started from the
			// context given at construction.
			Intent intent=new Intent(context, PublicWebActivity.class);
			intent.putExtra("URL", zhimaSucceedBean.getResultData().getAuthInfoUrl());
			context.startActivity(intent);
			// The prompt is closed right after the success message, since the user moves on to the
			// web page.
			promptDialog.dismiss();
		}else {
			promptDialog.showWarn(zhimaSucceedBean.getResultDesc());
		}
	}
}
