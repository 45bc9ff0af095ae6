/*
 * Fetches one page of a user's withdrawal records and reports the result either on a loading view
 * or as an event on the shared event bus. The type given to the constructor picks the path. With
 * -1 the full-screen loading view steps through loading, no-network, error and empty states. With
 * any other value the view is left alone, a toast is shown and a MyEvents tagged "WITHDRAWLRECORD"
 * is posted. The request passes this instance as both listeners, so onResponse or onErrorResponse
 * runs only after getWithdrawalRecordServer has sent it.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.WithdrawalRecordBean;
import com.zenlezo.funCircle.http.BeanUtil;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.MBeans;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.MyEvents;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.LoadingState;
import com.zenlezo.funCircle.view.XHLoadingView;

import org.json.JSONObject;

public class WithdrawalRecordManager extends MainManger {
	private Context context;
	private String TAG;
	private XHLoadingView mLoadingView;

	/**
	 * onRefresh and onDefault are the values callers pass as type, but the switches below compare
	 * against the literals 1 and -1.
	 */
	public static int onRefresh = 1;
	public static int onDefault = -1;
	private int type = -1;
	/**
	 * One event object is reused for every post, so each outcome overwrites the fields left by the
	 * previous one.
	 */
	MyEvents myEvents = new MyEvents<>();

	public WithdrawalRecordManager(String TAG, Context context, XHLoadingView mLoadingView, int type) {
		this.context = context;
		this.TAG = TAG;
		this.mLoadingView = mLoadingView;
		this.type = type;
		// Only the default mode shows the loading view up front.
		switch (type) {
		case -1:
			mLoadingView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

	}

	/**
	 * Both arguments are appended as query parameters to the generated URL, e.g. curPage 2 and
	 * userid "u1" give "...&curPage=2&userid=u1".
	 */
	public void getWithdrawalRecordServer(String userid,int curPage) {
		if (InternetUtils.isNetWorkAvailable()) {
			switch (type) {
			case -1:
				mLoadingView.setState(LoadingState.STATE_LOADING);
				break;
			case 1:
				break;
			}

			Logger.d(TAG, URLgenerator.getURLgenerator()
					.getWithdrawalRecordUrl()+"&curPage="+curPage+"&userid="+userid);
			// The parameter map is null because every parameter is already in the URL.
			HttpRequestUtils.postMyRequest(URLgenerator
					.getURLgenerator().getWithdrawalRecordUrl()+"&curPage="+curPage+"&userid="+userid, TAG, null, this, this);

		} else {
			switch (type) {
			case -1:
				mLoadingView.setState(LoadingState.STATE_NO_NET);
				break;
			default:
				// Status 2 marks a failure for subscribers, and something is cleared so no earlier
				// bean goes out with it.
				myEvents.status = 2;// 数据异常
				myEvents.status_type = "WITHDRAWLRECORD";
				myEvents.errmsg = "请检查您的网络";
				myEvents.something = null;
				eventBus.post(myEvents);
				ToastUtil.ShowToast("请检查您的网络!");
				break;
			}

		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		switch (type) {
		case -1:
			mLoadingView.withLoadErrorText("网络错误");
			mLoadingView.setState(LoadingState.STATE_ERROR);
			break;
		default:
			myEvents.status = 2;// 数据异常
			myEvents.status_type = "WITHDRAWLRECORD";
			myEvents.errmsg = "网络错误";
			myEvents.something = null;
			eventBus.post(myEvents);
			ToastUtil.ShowToast("网络错误!");
			break;
		}
		Logger.e(TAG, "网络错误");
	}

	@Override
	public void onResponse(JSONObject response) {
		MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
		Logger.e(TAG, "BaseBean=" + baseBean.toString());
		// A negative error code counts as success here, and zero or above goes to the failure
		// branch.
		if (baseBean.error < 0) {
			// The whole response is parsed a second time into the typed bean so its data list can
			// be read.
			WithdrawalRecordBean withdrawalRecordBean = GsonUtils.decodeJSON(String.valueOf(response),
					WithdrawalRecordBean.class);
			
			Logger.e(TAG, "ToString:" + withdrawalRecordBean.toString());

			if (withdrawalRecordBean.getData() != null) {
				myEvents.status = 1;// 数据正常
				myEvents.status_type = "WITHDRAWLRECORD";
				myEvents.errmsg = "查询提现记录数据成功";
				myEvents.something = withdrawalRecordBean;
				switch (type) {
				case -1:
					// The view is set to empty and then hidden, leaving the records to whoever
					// handles the posted event.
					mLoadingView.setState(LoadingState.STATE_EMPTY);
					mLoadingView.setVisibility(View.INVISIBLE);
					break;
				default:
					// In refresh mode errmsg carries "刷新" in place of the success text, while the
					// bean is still attached.
					myEvents.errmsg = "刷新";
					break;
				}
				eventBus.post(myEvents);
			} else {
				// With no data, default mode only shows the empty state, and other modes post
				// status 1 with nothing attached.
				switch (type) {
				case -1:
					mLoadingView.setState(LoadingState.STATE_EMPTY);
					break;
				default:
					myEvents.status = 1;
					myEvents.status_type = "WITHDRAWLRECORD";
					myEvents.errmsg = "没有更新的信息";
					myEvents.something = null;
					eventBus.post(myEvents);
					ToastUtil.ShowToast("没有更新的信息");

					break;
				}

			}
		} else {
			// The server's message is shown when it is non-empty, otherwise a generic "信息异常" text.
			if (baseBean.msg != null && !baseBean.msg.equals("")) {
				switch (type) {
				case -1:
					mLoadingView.setState(LoadingState.STATE_ERROR);
					mLoadingView.withLoadErrorText(baseBean.msg);
					break;

				default:
					ToastUtil.ShowToast(baseBean.msg);
					break;
				}
				Logger.d(TAG, baseBean.msg);
			} else {
				switch (type) {
				case -1:
					mLoadingView.setState(LoadingState.STATE_ERROR);
					mLoadingView.withLoadErrorText("信息异常");
					break;
				default:
					ToastUtil.ShowToast("信息异常!");
					break;
				}
			}
			// Every server-side failure, in either mode, ends by posting status 1 with errmsg
			// "信息异常" and no payload.
			myEvents.status = 1;
			myEvents.status_type = "WITHDRAWLRECORD";
			myEvents.errmsg = "信息异常";
			myEvents.something = null;
			eventBus.post(myEvents);

		}

	}
}
