/*
 * Stand-in for the MPermissions library (com.zhy.m.permission, not served): hands the outcome of a permission
 * request to the activity's "<Class>$$PermissionProxy", found by name: grant when every permission was granted,
 * denied otherwise.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class MPermissions {

    private MPermissions() {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionProxy<Activity> proxy = proxyOf(activity);
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> proxyOf(Activity activity) {
        String name = activity.getClass().getName() + "$$PermissionProxy";
        try {
            return (PermissionProxy<Activity>) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot find " + name, e);
        }
    }
}
