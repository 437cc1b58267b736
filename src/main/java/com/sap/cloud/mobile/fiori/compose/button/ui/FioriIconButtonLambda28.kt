/*
 * Renders a horizontal row of four circular icon buttons that all show the same accept icon,
 * centered vertically and separated by 4 dp gaps. The buttons differ only in their color, style
 * and text style sets: filled, tonal, standard, and standard with its content color replaced by a
 * theme color. Each button gets its own remembered interaction source, so press state is not
 * shared between them.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * The suppression lets this composable value keep a capitalized name, which the property naming
 * rule would otherwise flag.
 */
@Suppress("ktlint:standard:property-naming")
internal val FioriIconButtonLambda28: @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The unnamed arguments bind to FioriIconButton's parameters by their position, so moving
        // any argument, including the named icon and colors entries, would hand values to the
        // wrong parameters or stop the call from compiling.
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            Modifier,
            null,
            {},
            false,
            CircleShape,
            colors = FioriFilledIconButtonDefaults.colors(),
            FioriFilledIconButtonDefaults.styles(),
            FioriFilledIconButtonDefaults.textStyles(),
            remember { MutableInteractionSource() },
        )
        // Only the spacers set the distance between buttons; the row adds no spacing of its own.
        Spacer(Modifier.width(4.dp))
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            Modifier,
            null,
            {},
            false,
            CircleShape,
            colors = FioriTonalIconButtonDefaults.colors(),
            FioriTonalIconButtonDefaults.styles(),
            FioriTonalIconButtonDefaults.textStyles(),
            remember { MutableInteractionSource() },
        )
        Spacer(Modifier.width(4.dp))
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            Modifier,
            null,
            {},
            false,
            CircleShape,
            colors = FioriStandardIconButtonDefaults.colors(),
            FioriStandardIconButtonDefaults.styles(),
            FioriStandardIconButtonDefaults.textStyles(),
            remember { MutableInteractionSource() },
        )
        Spacer(Modifier.width(4.dp))
        // Only contentColor is overridden here, and the other colors still come from the standard
        // defaults, which is all that sets this button apart from the third one.
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            Modifier,
            null,
            {},
            false,
            CircleShape,
            colors =
                FioriStandardIconButtonDefaults.colors(
                    contentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                ),
            FioriStandardIconButtonDefaults.styles(),
            FioriStandardIconButtonDefaults.textStyles(),
            remember { MutableInteractionSource() },
        )
    }
}
