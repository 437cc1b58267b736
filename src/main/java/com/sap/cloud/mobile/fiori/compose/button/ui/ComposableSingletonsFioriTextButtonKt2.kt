/*
 * Renders a text button with the text "button" and the accept icon in the Tint semantic type. Its
 * click handler is an empty lambda declared as a separate value.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

internal val ComposableSingletonsFioriTextButtonKt2: @Composable () -> Unit =
    @Composable {
        // Colors are left at their defaults here, so this differs from the green-tinted sample
        // only in colors and handler.
        FioriTextButton(
            content = FioriButtonContent(
                text = "button",
                icon = FioriIcon(R.drawable.ic_sap_icon_accept)
            ),
            semanticType = FioriButtonSemanticType.Tint,
            onClick = ComposableSingletonsFioriTextButtonKt2_1
        )
    }
