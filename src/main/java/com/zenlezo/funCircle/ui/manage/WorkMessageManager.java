/*
 * Uploads a user's work details (company name, line and phone) as a form map and shows progress
 * and results in a PromptDialog. getWorkMessageServer shows a loading prompt, builds the map and
 * posts it with this instance as both listeners. onResponse or onErrorResponse then replaces that
 * prompt. Only a success, a negative error code, posts a MyEvents tagged "WORKMESSAGER" that
 * carries the server message. Failures only show a warning or an error.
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
import com.zenlezo.funCircle.utils.MyEvents;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

/**
 * 工作信息管理者
 */
public class WorkMessageManager extends MainManger {
	private Context context;
	private String TAG;
	private PromptDialog promptDialog;

	public WorkMessageManager(String TAG, Context context, PromptDialog promptDialog) {
		this.context = context;
		this.TAG = TAG;
		this.promptDialog = promptDialog;
	}

	/**
	 * Without a network only an error prompt is shown and nothing is sent.
	 */
	public void getWorkMessageServer(String userid, String companyName, String companyline, String companyphone) {

		if (InternetUtils.isNetWorkAvailable()) {

			// The loading prompt stays up until one of the callbacks replaces it.
			promptDialog.showLoading("请稍后..");
			Logger.e(TAG, URLgenerator.getURLgenerator().getWorkMessageUrl());
			Map<String, String> map = UrlMapUtils.getUrlMapUtils().getWorkMessageMap(userid, companyName, companyline,
					companyphone);
			HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getWorkMessageUrl(), TAG, map, this, this);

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
		MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
		Logger.e(TAG, response.toString());
		if (baseBean.error < 0) {
			promptDialog.showInfo(baseBean.msg);
			// A new event object is built for each success, with the server message as its
			// payload.
			MyEvents myEvents=new MyEvents();
			myEvents.status=1;//数据正常
			myEvents.status_type="WORKMESSAGER";
			myEvents.errmsg="工作信息上传成功";
			myEvents.something=baseBean.msg;
			eventBus.post(myEvents);
		} else {
			// An empty or null server message falls back to the generic "信息异常" warning.
			if (baseBean.msg != null && !baseBean.msg.equals("")) {
				promptDialog.showWarn(baseBean.msg);
				Logger.d(TAG, baseBean.msg);
			} else {
				promptDialog.showWarn("信息异常");
			}
			
		}

	}
}
