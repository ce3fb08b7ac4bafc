package com.belnovan.yinchuan.app.utils;

import android.app.Application;

/**
 * Holds the Application for helpers that need a context (SPUtils).
 */
public class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
