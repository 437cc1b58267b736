// Stand-in for the outside library class com.sap.cloud.mobile.fiori.common.Utility: the device and
// context helpers its callers use (activity of a context, tablet, right-to-left, night mode, landscape).
package com.sap.cloud.mobile.fiori.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.elevation.ElevationOverlayProvider;

import java.util.Locale;

public final class Utility {
    private Utility() {
    }

    /** The activity a context belongs to (unwrapping ContextWrappers), or null. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A tablet has a smallest width of at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether the default locale is written right to left. */
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLandscapeOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The theme's surface colour at the given elevation (in pixels): in a dark theme with elevation
     * overlays the lighter overlay is composited on it, otherwise it is the plain surface colour.
     */
    public static int getTrueSurfaceColor(Context context, float elevation) {
        return new ElevationOverlayProvider(context).compositeOverlayWithThemeSurfaceColorIfNeeded(elevation);
    }

    /** Pixels of the system display in density independent pixels. */
    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /** The extra line spacing that makes text drawn with the paint take the given line height (pixels). */
    public static float getSpacingAdd(Paint paint, int lineHeight) {
        return lineHeight - paint.getFontMetricsInt(null);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
