/*
 * Stand-in for the MPermissions library (com.zhy.m.permission, not served): marks the method to run when the
 * request with this code is denied (the hand-kept "<Class>$$PermissionProxy" calls it).
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
