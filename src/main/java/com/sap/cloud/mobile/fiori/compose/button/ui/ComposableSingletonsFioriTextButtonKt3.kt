/*
 * Renders a Tint-type text button with the text "button" and the accept icon, and overrides its
 * tint color to green. Its click handler is an empty lambda declared as a separate value.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

internal val ComposableSingletonsFioriTextButtonKt3: @Composable () -> Unit =
    @Composable {
        // FioriTextButtonDefault.color receives only tintColor, so every other color parameter
        // keeps its default value.
        FioriTextButton(
            content = FioriButtonContent(
                text = "button",
                icon = FioriIcon(R.drawable.ic_sap_icon_accept)
            ),
            semanticType = FioriButtonSemanticType.Tint,
            colors = FioriTextButtonDefault.color(
                tintColor = Color.Green
            ),
            onClick = ComposableSingletonsFioriTextButtonKt3_1
        )
    }
