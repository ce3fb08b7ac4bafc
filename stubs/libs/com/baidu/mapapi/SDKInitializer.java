/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served; a map renderer): a plain view that keeps the map
 * type, overlays and map status it is given and reports them; nothing is drawn from map data.
 * Map views can be made only once the SDK is initialised.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context applicationContext) {
        initialized = true;
    }

    /** Whether initialize has run in this process. */
    public static boolean isInitialized() {
        return initialized;
    }
}
