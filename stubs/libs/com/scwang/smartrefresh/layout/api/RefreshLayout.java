/*
 * Stand-in for the SmartRefreshLayout library 1.0.x (com.scwang.smartrefresh, not served): the refresh layout as
 * its listeners receive it, with the members the app calls on it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);
}
