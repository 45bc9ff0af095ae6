/*
 * Declares the two lifecycle hooks, start and finish, that presenters implement.
 */
package com.zenlezo.funCircle.base;

public interface BasePresenter {
    void start();

    void finish();
}
