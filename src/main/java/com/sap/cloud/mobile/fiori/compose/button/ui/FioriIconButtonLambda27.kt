/*
 * Composes one horizontal row of four circular, unlabelled icon buttons that all show the accept
 * icon, so the filled, tonal and standard variants can be compared side by side. Each button takes
 * its colors, styles and text styles from a single matching defaults object. The last button
 * reuses the standard defaults but overrides colors with a theme color. Fixed 4 dp spacers
 * separate the buttons, and each button keeps its own remembered interaction source, so pressing
 * one leaves the others' interaction state untouched.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * @suppress
 */
@GeneratedOrTest
@Composable
private fun FioriIconButtonLambda27() {
    // Start arrangement packs the buttons from the leading edge. Vertical centering keeps them on
    // a common center line even if their heights differ.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Filled variant, passed null as its label. Its contentDescription is what tells it apart
        // from the other buttons for accessibility services.
        FioriIconButton(
            onClick = {},
            iconContent = { iconModifier, tint ->
                Icon(
                    painterResource(id = R.drawable.ic_sap_icon_accept),
                    contentDescription = "Filled icon button",
                    modifier = iconModifier,
                    tint = tint
                )
            },
            label = null,
            modifier = Modifier,
            enabled = true,
            shape = CircleShape,
            colors = FioriFilledIconButtonDefaults.colors(),
            styles = FioriFilledIconButtonDefaults.styles(),
            textStyles = FioriFilledIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
        )
        // Arrangement.Start adds no spacing of its own. Without these spacers, the buttons would
        // sit with no gap beyond their own bounds.
        Spacer(Modifier.width(4.dp))
        // Tonal variant. The remember call gives this button its own MutableInteractionSource,
        // which keeps the same instance across recompositions and is not shared with its
        // neighbours.
        FioriIconButton(
            onClick = {},
            iconContent = { iconModifier, tint ->
                Icon(
                    painterResource(id = R.drawable.ic_sap_icon_accept),
                    contentDescription = "Tonal icon button",
                    modifier = iconModifier,
                    tint = tint
                )
            },
            label = null,
            modifier = Modifier,
            enabled = true,
            shape = CircleShape,
            colors = FioriTonalIconButtonDefaults.colors(),
            styles = FioriTonalIconButtonDefaults.styles(),
            textStyles = FioriTonalIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
        )
        // Same 4 dp gap before the standard variant.
        Spacer(Modifier.width(4.dp))
        // Standard variant with its defaults unchanged, the baseline for the customized button
        // that follows.
        FioriIconButton(
            onClick = {},
            iconContent = { iconModifier, tint ->
                Icon(
                    painterResource(id = R.drawable.ic_sap_icon_accept),
                    contentDescription = "icon button",
                    modifier = iconModifier,
                    tint = tint
                )
            },
            label = null,
            modifier = Modifier,
            enabled = true,
            shape = CircleShape,
            colors = FioriStandardIconButtonDefaults.colors(),
            styles = FioriStandardIconButtonDefaults.styles(),
            textStyles = FioriStandardIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
        )
        // Same 4 dp gap before the customized standard button.
        Spacer(Modifier.width(4.dp))
        // Standard variant again, but colors() receives the theme's sapFioriColorT4 twice: as its
        // first positional argument and as labelColor. Every other colors parameter keeps its
        // default, and styles and text styles stay at the standard defaults.
        FioriIconButton(
            onClick = {},
            iconContent = { iconModifier, tint ->
                Icon(
                    painterResource(id = R.drawable.ic_sap_icon_accept),
                    contentDescription = "icon button",
                    modifier = iconModifier,
                    tint = tint
                )
            },
            label = null,
            modifier = Modifier,
            enabled = true,
            shape = CircleShape,
            colors = FioriStandardIconButtonDefaults.colors(
                MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                labelColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4
            ),
            styles = FioriStandardIconButtonDefaults.styles(),
            textStyles = FioriStandardIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
        )
    }
}
