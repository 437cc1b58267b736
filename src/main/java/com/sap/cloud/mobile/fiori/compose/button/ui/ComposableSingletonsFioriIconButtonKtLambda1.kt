/*
 * Lays out a row of four circular icon buttons that all show the same accept drawable and do
 * nothing when clicked. They differ only in the colors, styles and text styles each is given:
 * filled, tonal, standard, and standard with a theme-derived content color. Every button is
 * enabled, so the row shows each variant's enabled look side by side.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

import androidx.compose.material3.MaterialTheme

@GeneratedOrTest
@Composable
fun ComposableSingletonsFioriIconButtonKtLambda1() {
    // Arrangement.Start adds no gaps of its own, so the Spacers make all the spacing.
    // CenterVertically lines the buttons up on their middles if the variants end up with different
    // heights.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Each button remembers its own MutableInteractionSource, so pressing or focusing one does
        // not change the look of the others. The source also survives recomposition.
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            modifier = Modifier,
            null,
            onClick = { },
            enabled = true,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            colors = FioriFilledIconButtonDefaults.colors(),
            styles = FioriFilledIconButtonDefaults.styles(),
            textStyles = FioriFilledIconButtonDefaults.textStyles()
        )
        // Three 4.dp spacers separate the four buttons, which gives 12.dp of gaps in all.
        Spacer(Modifier.width(4.dp))
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            modifier = Modifier,
            null,
            onClick = { },
            enabled = true,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            colors = FioriTonalIconButtonDefaults.colors(),
            styles = FioriTonalIconButtonDefaults.styles(),
            textStyles = FioriTonalIconButtonDefaults.textStyles()
        )
        Spacer(Modifier.width(4.dp))
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            modifier = Modifier,
            null,
            onClick = { },
            enabled = true,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            colors = FioriStandardIconButtonDefaults.colors(),
            styles = FioriStandardIconButtonDefaults.styles(),
            textStyles = FioriStandardIconButtonDefaults.textStyles()
        )
        Spacer(Modifier.width(4.dp))
        // Uses the same standard defaults as the previous button, but passes the theme's
        // sapFioriColorT4 as contentColor. The other color arguments stay at their defaults, and
        // the styles and text styles match the third button.
        FioriIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            modifier = Modifier,
            null,
            onClick = { },
            enabled = true,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            colors = FioriStandardIconButtonDefaults.colors(contentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4),
            styles = FioriStandardIconButtonDefaults.styles(),
            textStyles = FioriStandardIconButtonDefaults.textStyles()
        )
    }
}
