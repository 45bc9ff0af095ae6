/*
 * The fragment counterpart of BaseActivity: onCreateView inflates the subclass layout, passes the
 * new root to initView and setListener, and returns that root.
 */
package com.zenlezo.funCircle.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: inflates the layout, then runs initView, initData and setListener in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // attaching it here as well would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // initData gets no view, so it runs after initView has stored the views it needs.
        initData();
        setListener(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void setListener(View view);
}
