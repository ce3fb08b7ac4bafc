/*
 * Holds the permission name string used for JPUSH_MESSAGE under the app package.
 */
package com.belnovan.yinchuan.app;

public final class Manifest {


    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.belnovan.yinchuan.app.permission.JPUSH_MESSAGE";
    }
}
