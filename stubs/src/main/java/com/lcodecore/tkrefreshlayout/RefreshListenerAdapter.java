// Stand-in for the TwinklingRefreshLayout library's RefreshListenerAdapter: the refresh callback.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
