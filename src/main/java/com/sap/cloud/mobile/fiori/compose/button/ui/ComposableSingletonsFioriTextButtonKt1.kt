/*
 * Renders one text button with the text "button" and the accept icon, using the default semantic
 * type and colors and a click handler that does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Kept as a top-level val, so the same lambda instance is reused wherever it is passed.
 */
internal val ComposableSingletonsFioriTextButtonKt1: @Composable () -> Unit =
    @Composable {
        FioriTextButton(
            content = FioriButtonContent(
                text = "button",
                icon = FioriIcon(R.drawable.ic_sap_icon_accept)
            ),
            onClick = {}
        )
    }
