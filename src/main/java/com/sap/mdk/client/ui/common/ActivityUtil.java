package com.sap.mdk.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Unwraps context wrappers until an activity is found. Returns null when the context belongs to
     * no activity (for example the application context).
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
