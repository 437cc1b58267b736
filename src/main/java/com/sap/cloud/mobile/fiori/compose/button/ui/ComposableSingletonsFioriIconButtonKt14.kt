/*
 * Draws one horizontal row of six icon buttons. All six are disabled and share the same accept
 * icon, the circle shape and an empty click handler. The first three differ only in which defaults
 * object (filled, tonal, standard) supplies their colors, styles and text styles. The last three
 * each change one thing: a custom disabled content color, a one-letter label, and a fixed narrow
 * width. Every button remembers its own interaction source, and 4 dp spacers sit between
 * neighbours.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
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

/**
 * The lambda is a val with an initializer inside an object, so it is built once and the same
 * function instance is returned on each read.
 */
internal object ComposableSingletonsFioriIconButtonKt14 {
    // Row of disabled icon buttons in each variant
    @GeneratedOrTest
    val `lambda-21`: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ){
            // Filled variant. Because remember is called at each call site, every button keeps a
            // separate MutableInteractionSource across recompositions instead of sharing one.
            FioriIconButton(
                icon = FioriIcon(
                    painterRes = R.drawable.ic_sap_icon_accept,
                ),
                modifier = Modifier,
                text = "Label",
                onClick = {},
                enabled = false,
                shape = CircleShape,
                colors = FioriFilledIconButtonDefaults.colors(),
                styles = FioriFilledIconButtonDefaults.styles(),
                textStyles = FioriFilledIconButtonDefaults.textStyles(),
                interactionSource = remember{ MutableInteractionSource() },
            )

            // Every pair of buttons is separated by this same 4 dp width, so the six buttons need
            // five spacers.
            Spacer(modifier = Modifier.width(4.dp))

            // Tonal variant. Apart from the defaults object, its arguments match the first button
            // exactly.
            FioriIconButton(
                icon = FioriIcon(
                    painterRes = R.drawable.ic_sap_icon_accept,
                ),
                modifier = Modifier,
                text = "Label",
                onClick = {},
                enabled = false,
                shape = CircleShape,
                colors = FioriTonalIconButtonDefaults.colors(),
                styles = FioriTonalIconButtonDefaults.styles(),
                textStyles = FioriTonalIconButtonDefaults.textStyles(),
                interactionSource = remember{ MutableInteractionSource() },
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Standard variant with unmodified default colors, which serves as the baseline for
            // the next button.
            FioriIconButton(
                icon = FioriIcon(
                    painterRes = R.drawable.ic_sap_icon_accept,
                ),
                modifier = Modifier,
                text = "Label",
                onClick = {},
                enabled = false,
                shape = CircleShape,
                colors = FioriStandardIconButtonDefaults.colors(),
                styles = FioriStandardIconButtonDefaults.styles(),
                textStyles = FioriStandardIconButtonDefaults.textStyles(),
                interactionSource = remember{ MutableInteractionSource() },
            )

            Spacer(modifier = Modifier.width(4.dp))

            // This is the standard variant again, but both disabled content colors are overridden
            // with the theme's sapFioriColorT4. copy keeps that color's channels and only replaces
            // alpha with 0.5, so any visible change comes from these two colors alone.
            FioriIconButton(
                icon = FioriIcon(
                    painterRes = R.drawable.ic_sap_icon_accept,
                ),
                modifier = Modifier,
                text = "Label",
                onClick = {},
                enabled = false,
                shape = CircleShape,
                colors = FioriStandardIconButtonDefaults.colors(
                    disabledContentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4.copy(alpha = 0.5f),
                    activeDisabledContentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4.copy(alpha = 0.5f),
                ),
                styles = FioriStandardIconButtonDefaults.styles(),
                textStyles = FioriStandardIconButtonDefaults.textStyles(),
                interactionSource = remember{ MutableInteractionSource() },
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The only difference from the first filled button is the one-character label.
            FioriIconButton(
                icon = FioriIcon(
                    painterRes = R.drawable.ic_sap_icon_accept,
                ),
                modifier = Modifier,
                text = "L",
                onClick = {},
                enabled = false,
                shape = CircleShape,
                colors = FioriFilledIconButtonDefaults.colors(),
                styles = FioriFilledIconButtonDefaults.styles(),
                textStyles = FioriFilledIconButtonDefaults.textStyles(),
                interactionSource = remember{ MutableInteractionSource() },
            )

            Spacer(modifier = Modifier.width(4.dp))

            // This is the only button whose modifier is not the empty Modifier: its width is fixed
            // at 60 dp while it carries the longest label. How that text fits the width is left to
            // FioriIconButton and the filled text styles.
            FioriIconButton(
                icon = FioriIcon(
                    painterRes = R.drawable.ic_sap_icon_accept,
                ),
                modifier = Modifier.width(60.dp),
                text = "Long item 1",
                onClick = {},
                enabled = false,
                shape = CircleShape,
                colors = FioriFilledIconButtonDefaults.colors(),
                styles = FioriFilledIconButtonDefaults.styles(),
                textStyles = FioriFilledIconButtonDefaults.textStyles(),
                interactionSource = remember{ MutableInteractionSource() },
            )
        }
    }
}
