package com.sap.cloud.mobile.fiori.compose.common

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.sap.cloud.mobile.fiori.common.Utility

/**
 * Util extension to check whether the device running the app is a tablet.
 * A tablet is considered one if the smallest width is at least 600dp
 */
@Composable
@ReadOnlyComposable
internal fun isTablet(): Boolean {
    // smallestScreenWidthDp does not change with rotation, so a device stays a tablet or not in
    // both orientations.
    return LocalConfiguration.current.smallestScreenWidthDp >= 600
}

/**
 * Returns if device orientation is currently landscape or not
 */
@Composable
@ReadOnlyComposable
internal fun isLandscape(): Boolean {
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Computes and returns the device's Window Size
 */
@Composable
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
internal fun getWindowSize(): WindowSizeClass? {
    val context = LocalContext.current
    // Returns null when no Activity is found for this context, so callers must handle a missing
    // size class.
    return Utility.findActivity(context)?.let { calculateWindowSizeClass(activity = it) }
}

/**
 * Computes and returns the device's Window Size Height
 */
@Composable
internal fun getWindowSizeHeight(): WindowHeightSizeClass? {
    return getWindowSize()?.heightSizeClass
}

/**
 * Gets the color that will be output if a partially transparent color is rendered on top of the theme's surface color
 * @param color The partially transparent color that will get blended with a background
 * @return The blended opaque color
 */
@Composable
internal fun getOpaqueColorFromPartiallyTransparentColor(color: Color): Color {
    val colorChannels = floatArrayOf(color.red * 255, color.green * 255, color.blue * 255) // Upscale the value of this color to be compatible with additive color mixing
    val surfaceChannels = MaterialTheme.colorScheme.surface.let { floatArrayOf(it.red * 255, it.green * 255, it.blue * 255) } // Upscale the value of the surface color to be compatible with additive color mixing
    val alpha = color.alpha
    val outChannels = IntArray(3)
    for (i in 0..2) {
        // Standard alpha blend over the surface, truncated not rounded: red (255,0,0) at alpha 0.5
        // over white gives (255,127,127).
        outChannels[i] = (colorChannels[i] * alpha + surfaceChannels[i] * (1.0f - alpha)).toInt()
    }
    // The Int overload treats channels as 0..255 and sets full alpha, so the result is opaque.
    return Color(outChannels[0], outChannels[1], outChannels[2])
}

/**
 * Returns whether talkback is enabled
 */
@Composable
@ReadOnlyComposable
internal fun isTalkbackEnabled(context: Context): Boolean {
    var isEnabled = false
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    if (accessibilityManager != null && accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
        isEnabled = true
    }
    return isEnabled
}

/**
 * Returns whether external keyboard is connected, based on the keyboard resource configuration. If not sure, returns true, i.e. external keyboard is connected.
 */
internal fun isExternalKeyboardConnected(context: android.content.Context): Boolean {
    // Only KEYBOARD_NOKEYS yields false; KEYBOARD_UNDEFINED counts as connected.
    return (context.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS)
}
