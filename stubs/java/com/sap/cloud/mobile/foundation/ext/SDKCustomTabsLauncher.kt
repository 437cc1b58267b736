// Stand-in for the outside library object com.sap.cloud.mobile.foundation.ext.SDKCustomTabsLauncher:
// tells whether a browser on the device offers Custom Tabs.
package com.sap.cloud.mobile.foundation.ext

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

object SDKCustomTabsLauncher {
    @JvmStatic
    fun customTabsSupported(context: Context): Boolean =
        CustomTabsClient.getPackageName(context, null) != null
}
