// Stand-in for the outside library class com.sap.cloud.mobile.permission.request.tracker.PermissionRequestTracker:
// counts, per permission, how often the app has asked the user for it, in the app's shared preferences.
package com.sap.cloud.mobile.permission.request.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionRequestTracker {
    private static final String PREFERENCES = "permission_request_tracker";
    private static final String TRACKING_ENABLED = "tracking_enabled";
    private static final String COUNT_PREFIX = "count_";

    private PermissionRequestTracker() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Whether the app keeps count of its permission requests; off unless that preference has been set to true. */
    public static boolean isPermissionRequestTrackingEnabled(Context context) {
        return preferences(context).getBoolean(TRACKING_ENABLED, false);
    }

    /** How often the permission has been asked for so far (0 if never). */
    public static int getPermissionRequestCount(Context context, String permission) {
        return preferences(context).getInt(COUNT_PREFIX + permission, 0);
    }

    /** Records one more request for the permission. */
    public static void incrementPermissionRequestCount(Context context, String permission) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt(COUNT_PREFIX + permission, preferences.getInt(COUNT_PREFIX + permission, 0) + 1).apply();
    }
}
