/*
 * Keeps one lazily created store of string preferences in the private file named by DEFAULT_NAME,
 * read and written through a shared instance.
 */
package com.belnovan.yinchuan.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences wrapper; its context comes from Utils.getApp().
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "sp_utils";

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SPUtils spUtils = null;

    private final SharedPreferences sp;

    private SPUtils() {
        // Utils.init must already have run; otherwise getApp() is null and this throws
        // NullPointerException.
        sp = Utils.getApp().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                if (spUtils == null) {
                    spUtils = new SPUtils();
                }
            }
        }
        return spUtils;
    }

    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        // commit writes before returning, and its result is ignored; apply updates memory at once
        // and writes later.
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key) {
        // An absent key reads as the empty default, not null.
        return sp.getString(key, "");
    }
}
