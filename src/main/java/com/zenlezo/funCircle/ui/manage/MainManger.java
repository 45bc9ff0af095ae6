/*
 * Base for the request managers: each subclass is a Volley JSON result and error listener sharing
 * the application EventBus.
 */
package com.zenlezo.funCircle.ui.manage;

import com.android.volley.Response;
import com.zenlezo.funCircle.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class MainManger implements Response.ErrorListener,Response.Listener<JSONObject> {

    EventBus eventBus= MyApplication.getmEventBus();
}
