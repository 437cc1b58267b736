/*
 * Lays out a private sample row of six icon buttons built from the filled, tonal and standard
 * defaults, including one standard button with overridden content colors and two filled buttons
 * that differ from the first only in label length. Each button gets its own remembered interaction
 * source and passes a content lambda that takes the modifier and tint it is handed and forwards
 * them to the shared accept icon. Fixed 4dp spacers separate neighbouring buttons, and every click
 * handler is empty.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Sample icon button row
 */
@Composable
private fun FioriIconButtonRow() {
    // Start arrangement packs the buttons from the leading edge, and vertical centering keeps
    // buttons of different heights on one midline.
    Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // remember keeps one MutableInteractionSource per button across recompositions; creating a
        // new one on every recomposition would drop interactions already in progress.
        val interactionSource2 = remember { MutableInteractionSource() }
        // Colors, styles and text styles all come from the same defaults object, so each button
        // shows one consistent variant.
        FioriIconButton(
                modifier = Modifier,
                iconLabel = "Label",
                onClick = {},
                isBuiltIn = false,
                shape = CircleShape,
                interactionSource = interactionSource2,
                colors = FioriFilledIconButtonDefaults.colors(),
                styles = FioriFilledIconButtonDefaults.styles(),
                textStyles = FioriFilledIconButtonDefaults.textStyles()
        ) { modifier, tint ->
            FioriIconButtonIcon(modifier, tint)
        }

        // Each spacer sits between two buttons only, so six buttons need five spacers and no
        // trailing gap.
        Spacer(modifier = Modifier.width(4.dp))

        val interactionSource4 = remember { MutableInteractionSource() }
        // Same as the first button except that colors, styles and text styles come from the tonal
        // defaults.
        FioriIconButton(
                modifier = Modifier,
                iconLabel = "Label",
                onClick = {},
                isBuiltIn = false,
                shape = CircleShape,
                interactionSource = interactionSource4,
                colors = FioriTonalIconButtonDefaults.colors(),
                styles = FioriTonalIconButtonDefaults.styles(),
                textStyles = FioriTonalIconButtonDefaults.textStyles(),
        ) { modifier, tint ->
            FioriIconButtonIcon(modifier, tint)
        }

        Spacer(modifier = Modifier.width(4.dp))

        val interactionSource6 = remember { MutableInteractionSource() }
        // Standard defaults with no overrides, the baseline for the customized button that
        // follows.
        FioriIconButton(
                modifier = Modifier,
                iconLabel = "Label",
                onClick = {},
                isBuiltIn = false,
                shape = CircleShape,
                interactionSource = interactionSource6,
                colors = FioriStandardIconButtonDefaults.colors(),
                styles = FioriStandardIconButtonDefaults.styles(),
                textStyles = FioriStandardIconButtonDefaults.textStyles(),
        ) { modifier, tint ->
            FioriIconButtonIcon(modifier, tint)
        }

        Spacer(modifier = Modifier.width(4.dp))

        val interactionSource8 = remember { MutableInteractionSource() }
        // Named arguments replace only contentColor and disabledContentColor with T4 at half
        // alpha, so enabled and disabled content share one color while every other color keeps its
        // standard default.
        FioriIconButton(
                modifier = Modifier,
                iconLabel = "Label",
                onClick = {},
                isBuiltIn = false,
                shape = CircleShape,
                interactionSource = interactionSource8,
                colors = FioriStandardIconButtonDefaults.colors(
                        contentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4.copy(alpha = .5f),
                        disabledContentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4.copy(alpha = .5f)
                ),
                styles = FioriStandardIconButtonDefaults.styles(),
                textStyles = FioriStandardIconButtonDefaults.textStyles(),
        ) { modifier, tint ->
            FioriIconButtonIcon(modifier, tint)
        }

        Spacer(modifier = Modifier.width(4.dp))

        val interactionSource10 = remember { MutableInteractionSource() }
        // Identical to the first button except for the one-character label, which shows how the
        // button renders the shortest label.
        FioriIconButton(
                modifier = Modifier,
                iconLabel = "L",
                onClick = {},
                isBuiltIn = false,
                shape = CircleShape,
                interactionSource = interactionSource10,
                colors = FioriFilledIconButtonDefaults.colors(),
                styles = FioriFilledIconButtonDefaults.styles(),
                textStyles = FioriFilledIconButtonDefaults.textStyles(),
        ) { modifier, tint ->
            FioriIconButtonIcon(modifier, tint)
        }

        Spacer(modifier = Modifier.width(4.dp))

        val interactionSource12 = remember { MutableInteractionSource() }
        // Same filled setup with a longer label, the counterpart to the one-character case above.
        FioriIconButton(
                modifier = Modifier,
                iconLabel = "Long Label",
                onClick = {},
                isBuiltIn = false,
                shape = CircleShape,
                interactionSource = interactionSource12,
                colors = FioriFilledIconButtonDefaults.colors(),
                styles = FioriFilledIconButtonDefaults.styles(),
                textStyles = FioriFilledIconButtonDefaults.textStyles(),
        ) { modifier, tint ->
            FioriIconButtonIcon(modifier, tint)
        }
    }
}

/**
 * Shared by every button's content lambda so all six render the same drawable, each tinted with
 * the color passed in.
 */
@Composable
private fun FioriIconButtonIcon(modifier: Modifier, tint: Color) {
    // The content description is the same fixed string for every button, whatever its visible
    // label.
    Icon(
            painter = painterResource(R.drawable.ic_sap_icon_accept),
            contentDescription = "icon button",
            modifier = modifier,
            tint = tint
    )
}
