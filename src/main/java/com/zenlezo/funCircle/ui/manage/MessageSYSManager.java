/*
 * Loads one page of system messages and reports the outcome in one of two modes set by type. With
 * -1 (onDefault), an XHLoadingView shows loading, empty, no-network and error states. With any
 * other value, such as onRefresh, outcomes go out as toasts and events. getMessageServer sends the
 * request with this object as both listeners, so onResponse or onErrorResponse handle the reply.
 * Events use status 1 and type MESSAGEESYS. A single reused MyEvents instance means each post
 * overwrites the fields of the last one.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.MessageSYSBean;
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

public class MessageSYSManager extends MainManger {

    private String TAG;
    private Context context;
    private XHLoadingView mLoadingView;
    /**
     * Only -1 is matched in the switches. Every other value behaves as refresh mode.
     */
    private  int type=-1;
    public static int onRefresh=1;//试图刷新
    public static int onDefault=-1;//试图使用loadingview
    /**
     * Shared by every post from this manager. Subscribers holding it see later overwrites.
     */
    MyEvents myEvents =new MyEvents();
    /**
     * mLoadingView is used only when type is -1, so refresh-mode callers never touch it here.
     */
    public MessageSYSManager(String TAG, Context context, XHLoadingView mLoadingView, int type){
        this.context=context;
        this.TAG=TAG;
        this.mLoadingView=mLoadingView;
        this.type=type;
        switch (type){
            case -1:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Unlike the user message manager, only the page number is appended. No user id is sent.
     */
    public void getMessageServer(int curPage){
        if(InternetUtils.isNetWorkAvailable()){
            switch (type){
                case -1:
                    mLoadingView.setState(LoadingState.STATE_LOADING);
                    break;
                default:
                    break;
            }
            Logger.d(TAG, URLgenerator.getURLgenerator().getMessageSYSUrl()+"&curPage="+curPage);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getMessageSYSUrl()+"&curPage="+curPage, TAG, null, this, this);
        }else{

                // Offline in loading-view mode only sets the no-network state. Refresh mode posts
                // an event and shows a toast so the caller can end its refresh.
                switch (type){
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_NO_NET);
                        break;
                    default:
                        myEvents.status=1;
                        myEvents.status_type="MESSAGEESYS";
                        myEvents.errmsg="请检查您的网络";
                        myEvents.something=null;
                        eventBus.post(myEvents);
                        ToastUtil.ShowToast("请检查您的网络!");
                        break;
                }

        }
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Loading-view mode sets the error text and then the error state. Refresh mode reports
        // through an event and a toast.
        switch (type){
            case -1:
                mLoadingView.withLoadErrorText("网络错误");
                mLoadingView.setState(LoadingState.STATE_ERROR);
                break;
            default:
                myEvents.status =1;
                myEvents.status_type="MESSAGEESYS";
                myEvents.errmsg="网络错误";
                myEvents.something=null;
                eventBus.post(myEvents);
                ToastUtil.ShowToast("网络错误!");
                break;
        }
        Logger.e(TAG, "网络错误");

    }

    @Override
    public void onResponse(JSONObject response) {
        MBeans.BaseBean baseBean = BeanUtil.simpleBeanParse(response);
        Logger.e(TAG,"BaseBean="+baseBean.toString());
        // A non-negative error code counts as success, and the whole response is then decoded into
        // a MessageSYSBean.
        if (baseBean.error >= 0) {

              MessageSYSBean messageBean = GsonUtils.decodeJSON(String.valueOf(response), MessageSYSBean.class);
            Logger.e(TAG,"ToString:"+messageBean.toString());
              // With data, both modes post the bean. Loading-view mode first sets the empty state
              // and hides the view, while refresh mode replaces errmsg with the refresh text.
              if (messageBean.getData()!=null){
                  myEvents.status =1;
                  myEvents.status_type="MESSAGEESYS";
                  myEvents.errmsg="查询消息数据成功";
                  myEvents.something=messageBean;
                  switch (type){
                      case -1:
                          mLoadingView.setState(LoadingState.STATE_EMPTY);
                          mLoadingView.setVisibility(View.INVISIBLE);
                          break;
                      default:
                          myEvents.errmsg="刷新";
                          break;
                  }
                  eventBus.post(myEvents);
              }else{
                  // Without data, loading-view mode only shows the empty state. Refresh mode posts
                  // a null-payload event and a toast.
                  switch (type){
                      case -1:
                          mLoadingView.setState(LoadingState.STATE_EMPTY);
                          break;
                      default:
                          myEvents.status =1;
                          myEvents.status_type="MESSAGEESYS";
                          myEvents.errmsg="没有更新的信息";
                          myEvents.something=null;
                          eventBus.post(myEvents);
                          ToastUtil.ShowToast("没有更新的信息");
                          break;
                  }
              }
        } else {
            // A non-empty server message is used. A null or empty message falls back to the
            // generic text.
            if (baseBean.msg != null && !baseBean.msg.equals("")) {
                switch (type){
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
                switch (type){
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_ERROR);
                        mLoadingView.withLoadErrorText("信息异常");
                        break;
                    default:
                        ToastUtil.ShowToast("信息异常!");
                        break;
                }
            }
                // Posted in both modes on a server-side failure, after the view or toast update.
                myEvents.status=1;
                myEvents.status_type="MESSAGEESYS";
                myEvents.errmsg="信息异常";
                myEvents.something=null;
                eventBus.post(myEvents);


        }
    }
}
