/*
 * Loads one page of messages for a user and reports the outcome in one of two modes chosen by
 * type. With type -1 (onDefault), an XHLoadingView shows loading, empty, no-network and error
 * states. With any other value (such as onRefresh), outcomes go out as toasts and events.
 * getMessageServer sends the request with this object as both listeners, so onResponse or
 * onErrorResponse handle the reply. Every event uses status 1 and type MESSAGEE. A single MyEvents
 * instance is reused, so each post overwrites the fields of the previous one.
 */
package com.zenlezo.funCircle.ui.manage;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenlezo.funCircle.bean.MessageBean;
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

public class MessageManager extends MainManger {
    private String TAG;
    private Context context;
    private XHLoadingView mLoadingView;
    /**
     * Only -1 is tested. Every other value takes the refresh path in each switch below.
     */
    private  int type=-1;
    public static int onRefresh=1;//试图刷新
    public static int onDefault=-1;//试图使用loadingview
    /**
     * This one event object is shared by all posts. A subscriber that keeps a reference will see
     * its fields change on later posts.
     */
    MyEvents myEvents =new MyEvents();
    /**
     * The loading view is dereferenced only when type is -1. In refresh mode it is not touched
     * anywhere in this class.
     */
    public MessageManager(String TAG, Context context, XHLoadingView mLoadingView, int type){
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
    public void getMessageServer(int curPage, String user_id){
        if(InternetUtils.isNetWorkAvailable()){
            switch (type){
                case -1:
                    mLoadingView.setState(LoadingState.STATE_LOADING);
                    break;
                default:
                    break;
            }
            // curPage and user_id are appended as query parameters, so the base message URL must
            // already contain a query for the leading ampersand to fit.
            Logger.e(TAG,URLgenerator.getURLgenerator().getMessageUrl()+"&curPage="+curPage+"&user_id="+user_id);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getMessageUrl()+"&curPage="+curPage+"&user_id="+user_id, TAG, null, this, this);
        }else{

                // In loading-view mode, being offline only changes the view state. In refresh
                // mode, an event and a toast tell the list to stop refreshing.
                switch (type){
                    case -1:
                        mLoadingView.setState(LoadingState.STATE_NO_NET);
                        break;
                    default:
                        myEvents.status=1;
                        myEvents.status_type="MESSAGEE";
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
        // In loading-view mode the error text is set before switching to the error state. In
        // refresh mode an event and a toast report the failure.
        switch (type){
            case -1:
                mLoadingView.withLoadErrorText("网络错误");
                mLoadingView.setState(LoadingState.STATE_ERROR);
                break;
            default:
                myEvents.status =1;
                myEvents.status_type="MESSAGEE";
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
        // Here a non-negative error code is success, the opposite of the login and invite
        // managers.
        if (baseBean.error >= 0) {

              MessageBean messageBean = GsonUtils.decodeJSON(String.valueOf(response), MessageBean.class);
            Logger.e(TAG,"ToString:"+messageBean.toString());
              // Data present: the event carries the bean. In loading-view mode the view goes to
              // the empty state and is hidden first. In refresh mode errmsg becomes the refresh
              // text.
              if (messageBean.getData()!=null){
                  myEvents.status =1;
                  myEvents.status_type="MESSAGEE";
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
                  // No data: loading-view mode shows the empty state and posts nothing. Refresh
                  // mode posts a null-payload event and a toast.
                  switch (type){
                      case -1:
                          mLoadingView.setState(LoadingState.STATE_EMPTY);
                          break;
                      default:
                          myEvents.status =1;
                          myEvents.status_type="MESSAGEE";
                          myEvents.errmsg="没有更新的信息";
                          myEvents.something=null;
                          eventBus.post(myEvents);
                          ToastUtil.ShowToast("没有更新的信息");
                          break;
                  }
              }
        } else {
            // A non-empty server message is shown. Otherwise a generic message is used, in either
            // mode.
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
                // This failure event is posted in both modes, including loading-view mode, after
                // the view or toast has been updated.
                myEvents.status=1;
                myEvents.status_type="MESSAGEE";
                myEvents.errmsg="信息异常";
                myEvents.something=null;
                eventBus.post(myEvents);


        }
    }

}
