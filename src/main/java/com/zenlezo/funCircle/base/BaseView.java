/*
 * Declares loading display, messages by text or resource id, and Context access for views.
 */
package com.zenlezo.funCircle.base;

import android.content.Context;

public interface BaseView<T> {

    void showLoading();

    void dismissLoading();

    void showMsg(String msg);

    void showMsg(int msgId);

    Context getContext();
}
