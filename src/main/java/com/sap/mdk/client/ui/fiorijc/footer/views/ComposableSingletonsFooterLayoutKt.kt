/*
 * Holds one shared composable lambda that draws a full-width footer divider in the list picker's
 * divider color; keeping it in an object means a single instance is created and reused.
 */
package com.sap.mdk.client.ui.fiorijc.footer.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.footer.FooterDivider
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults

/**
 * The name contains a dollar sign, so Kotlin code must wrap it in backticks to refer to it.
 */
object `ComposableSingletons$FooterLayoutKt` {
    // Full-width divider drawn in the list picker's divider color
    internal val lambda_1: @Composable () -> Unit = {
        FooterDivider(
            modifier = Modifier.fillMaxWidth(),
            color = ListPickerDefaults.colors().dividerColor().value
        )
    }
}
