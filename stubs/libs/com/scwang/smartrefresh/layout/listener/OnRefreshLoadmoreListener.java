/*
 * Stand-in for the SmartRefreshLayout library 1.0.x (com.scwang.smartrefresh, not served): told when the user pulls
 * the content down (refresh) or reaches its end (load more).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
