package com.sap.mdk.client.ui.fiorijc.common

import android.content.Context

/** Whether this context's screen is tablet-sized: its smallest width is at least 600dp. */
fun Context.isTablet(): Boolean {
    return resources.configuration.smallestScreenWidthDp >= 600
}
