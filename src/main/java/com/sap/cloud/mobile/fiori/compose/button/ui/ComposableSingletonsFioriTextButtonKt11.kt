/*
 * Renders a text button with the text "button" and the accept icon in the Neutral semantic type.
 * Its click handler is an empty lambda declared as a separate value.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

internal val ComposableSingletonsFioriTextButtonKt11: @Composable () -> Unit =
    @Composable {
        // The content matches the other text button samples, and semanticType alone selects the
        // Neutral styling.
        FioriTextButton(
            content = FioriButtonContent(
                text = "button",
                icon = FioriIcon(R.drawable.ic_sap_icon_accept)
            ),
            semanticType = FioriButtonSemanticType.Neutral,
            onClick = ComposableSingletonsFioriTextButtonKt11_1
        )
    }
