/*
 * Holds one composable lambda that lays out six FioriIconButton calls in a Row, with 4 dp spacers
 * between them. Each call passes the same accept icon, a click handler that does nothing, true,
 * CircleShape, colors, styles and text styles from one defaults object, and its own interaction
 * source. The calls differ only in the defaults object, a color override, the label text and, for
 * the last one, a fixed width.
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
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

internal object ComposableSingletonsFioriIconButtonKt5 {
    // Row of icon buttons in the filled, tonal and standard variants
    @GeneratedOrTest
    @JvmField
    val lambda13: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each button gets its own remembered MutableInteractionSource. Sharing one would make
            // every button that uses it react to the presses of the others, and without remember a
            // new source would be created on every recomposition.
            val interactionSource1 = remember { MutableInteractionSource() }
            // The arguments are passed by position, so their order must match FioriIconButton's
            // parameter list.
            FioriIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept),
                Modifier,
                "Label",
                {},
                true,
                CircleShape,
                FioriFilledIconButtonDefaults.colors(),
                FioriFilledIconButtonDefaults.styles(),
                FioriFilledIconButtonDefaults.textStyles(),
                interactionSource1
            )
            // Five spacers of 4 dp sit between the six buttons, adding 20 dp of fixed gap to the
            // row's width.
            Spacer(Modifier.width(4.dp))
            val interactionSource2 = remember { MutableInteractionSource() }
            FioriIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept),
                Modifier,
                "Label",
                {},
                true,
                CircleShape,
                FioriTonalIconButtonDefaults.colors(),
                FioriTonalIconButtonDefaults.styles(),
                FioriTonalIconButtonDefaults.textStyles(),
                interactionSource2
            )
            Spacer(Modifier.width(4.dp))
            val interactionSource3 = remember { MutableInteractionSource() }
            FioriIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept),
                Modifier,
                "Label",
                {},
                true,
                CircleShape,
                FioriStandardIconButtonDefaults.colors(),
                FioriStandardIconButtonDefaults.styles(),
                FioriStandardIconButtonDefaults.textStyles(),
                interactionSource3
            )
            Spacer(Modifier.width(4.dp))
            val interactionSource4 = remember { MutableInteractionSource() }
            // Both the normal and the pressed content color are set to sapFioriColorT4, so
            // pressing this button does not change its content color. The remaining values still
            // come from the standard defaults.
            FioriIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept),
                Modifier,
                "Label",
                {},
                true,
                CircleShape,
                FioriStandardIconButtonDefaults.colors(
                    contentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                    pressedContentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4
                ),
                FioriStandardIconButtonDefaults.styles(),
                FioriStandardIconButtonDefaults.textStyles(),
                interactionSource4
            )
            Spacer(Modifier.width(4.dp))
            val interactionSource5 = remember { MutableInteractionSource() }
            // This call matches the first button except for the one-letter label "L", so the two
            // show how the button handles a short label and a longer one.
            FioriIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept),
                Modifier,
                "L",
                {},
                true,
                CircleShape,
                FioriFilledIconButtonDefaults.colors(),
                FioriFilledIconButtonDefaults.styles(),
                FioriFilledIconButtonDefaults.textStyles(),
                interactionSource5
            )
            Spacer(Modifier.width(4.dp))
            val interactionSource6 = remember { MutableInteractionSource() }
            // Modifier.width(60.dp) fixes this button's width while its label "Long item 1" is
            // longer than the others. How the text fits into that width is decided inside
            // FioriIconButton.
            FioriIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept),
                Modifier.width(60.dp),
                "Long item 1",
                {},
                true,
                CircleShape,
                FioriFilledIconButtonDefaults.colors(),
                FioriFilledIconButtonDefaults.styles(),
                FioriFilledIconButtonDefaults.textStyles(),
                interactionSource6
            )
        }
    }
}
