/*
 * Stand-in for the MPermissions library (com.zhy.m.permission, not served): what the per-class
 * "<Class>$$PermissionProxy" does when a request is granted or denied (the app keeps those proxies by hand).
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);
}
