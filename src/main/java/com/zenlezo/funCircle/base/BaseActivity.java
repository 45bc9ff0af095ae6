/*
 * Subclasses supply a layout id and three hooks, and onCreate fixes when they run. So views looked
 * up in initView already exist when initData and setListener use them.
 */
package com.zenlezo.funCircle.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity: sets the layout, then runs initView, initData and setListener in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * The same default bus that MyApplication.getmEventBus returns; each subclass must register
     * and unregister on it itself.
     */
    protected EventBus eventBus = EventBus.getDefault();
    protected Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so every hook can use res.
        res = getResources();
        setContentView(getLayoutId());
        initView();
        initData();
        setListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();
}
