/*
 * Integer codes for XHLoadingView.setState; any other value makes it show the loading state.
 */
package com.zenlezo.funCircle.view;

/** States for XHLoadingView.setState. */
public final class LoadingState {
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NO_NET = 4;

    private LoadingState() {
    }
}
