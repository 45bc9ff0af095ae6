package com.zenlezo.funCircle;

import android.app.Application;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Application: holds the static instance, the shared EventBus and one Gson.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static final Gson mGson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    // Managers post here and screens register on EventBus.getDefault(): it must be the same bus.
    public static EventBus getmEventBus() {
        return EventBus.getDefault();
    }

    public static Gson getmGson() {
        return mGson;
    }
}
