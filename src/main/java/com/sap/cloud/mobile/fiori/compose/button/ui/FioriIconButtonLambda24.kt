/*
 * Supplies a preview of a filled, circular icon button with the accept icon and the text "Long
 * Label". Calling the object like a function runs invoke, which only returns a composable lambda.
 * The button itself is composed later, when a host runs that lambda inside a composition.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

/**
 * @suppress
 */
@GeneratedOrTest
internal object FioriIconButtonLambda24 {
    /**
     * Each call builds a new lambda. Nothing is cached on the object, so any remembered state
     * belongs to wherever the lambda ends up composed.
     */
    operator fun invoke(): @Composable () -> Unit {
        return {
            // Colors, styles and text styles all come from the filled-button defaults, so the
            // three stay consistent with one another.
            FioriIconButton(
                onClick = {},
                iconContent = { iconModifier, tint ->
                    Icon(
                        painterResource(id = R.drawable.ic_sap_icon_accept),
                        contentDescription = "Object",
                        modifier = iconModifier,
                        tint = tint
                    )
                },
                label = "Long Label",
                modifier = Modifier,
                enabled = true,
                shape = CircleShape,
                colors = FioriFilledIconButtonDefaults.colors(),
                styles = FioriFilledIconButtonDefaults.styles(),
                textStyles = FioriFilledIconButtonDefaults.textStyles(),
                interactionSource = remember { MutableInteractionSource() },
            )
        }
    }
}
