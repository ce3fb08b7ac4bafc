/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api, not served; a push service): no push channel. It keeps
 * this install's registration id, made once at random and kept in the app's SharedPreferences, so the id stays the
 * same for the install and differs between installs.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFERENCES = "jpush_stand_in";
    private static final String REGISTRATION_ID = "registration_id";

    private static boolean debugMode;

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d("JPushInterface", "registration id " + id);
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            preferences.edit().putString(REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
