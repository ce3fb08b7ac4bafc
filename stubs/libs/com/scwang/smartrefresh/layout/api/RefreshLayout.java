/*
 * Stand-in for the SmartRefreshLayout library 1.0.x (com.scwang.smartrefresh, not served): the refresh layout as
 * its listeners receive it (the app calls nothing on it there).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
