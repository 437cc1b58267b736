/*
 * Builds a row of four FioriIconButton variants with no-op click handlers, differing only in which
 * defaults object supplies their colors, styles and text styles. Each button gets its own
 * remembered interaction source, while all four share the same content lambda and circle shape,
 * with 4.dp spacers between them. The fourth call reuses the standard defaults but overrides one
 * color.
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

import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

// Filled, tonal and two standard icon buttons in a row; the last one uses a half-transparent T4 color.
@GeneratedOrTest
@Composable
internal fun IconButtonVariantsRow() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // remember keeps this source across recompositions, so each button tracks its own press
        // and hover state. Because remember is matched by call position, these calls must stay
        // unconditional and in this order.
        val filledInteractionSource = remember { MutableInteractionSource() }
        val filledColors = FioriFilledIconButtonDefaults.colors()
        val filledStyles = FioriFilledIconButtonDefaults.styles()
        val filledTextStyles = FioriFilledIconButtonDefaults.textStyles()

        // Arguments are positional, so their order must match the FioriIconButton parameter list;
        // inserting or swapping one would bind values to the wrong parameters.
        FioriIconButton(
            Modifier,
            null,
            {},
            (false),
            CircleShape,
            filledColors,
            filledStyles,
            filledTextStyles,
            filledInteractionSource,
            ComposableSingletonsFioriIconButtonKt6.lambda14
        )
        // Spacers sit only between buttons: three gaps for four buttons, 12.dp in total.
        Spacer(Modifier.width(4.dp))
        val tonalInteractionSource = remember { MutableInteractionSource() }
        val tonalColors = FioriTonalIconButtonDefaults.colors()
        val tonalStyles = FioriTonalIconButtonDefaults.styles()
        val tonalTextStyles = FioriTonalIconButtonDefaults.textStyles()

        FioriIconButton(
            Modifier,
            null,
            {},
            (false),
            CircleShape,
            tonalColors,
            tonalStyles,
            tonalTextStyles,
            tonalInteractionSource,
            ComposableSingletonsFioriIconButtonKt6.lambda14
        )
        Spacer(Modifier.width(4.dp))
        val standardInteractionSource = remember { MutableInteractionSource() }
        val standardColors = FioriStandardIconButtonDefaults.colors()
        val standardStyles = FioriStandardIconButtonDefaults.styles()
        val standardTextStyles = FioriStandardIconButtonDefaults.textStyles()

        FioriIconButton(
            Modifier,
            null,
            {},
            (false),
            CircleShape,
            standardColors,
            standardStyles,
            standardTextStyles,
            standardInteractionSource,
            ComposableSingletonsFioriIconButtonKt6.lambda14
        )
        Spacer(Modifier.width(4.dp))
        val tintedInteractionSource = remember { MutableInteractionSource() }
        // Only contentColor is overridden; copy(alpha = 0.5f) sets the alpha to 0.5 rather than
        // scaling it, so a theme color at alpha 0.8 ends at 0.5, not 0.4.
        val tintedColors = FioriStandardIconButtonDefaults.colors(
            contentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4.copy(alpha = 0.5f)
        )
        val tintedStyles = FioriStandardIconButtonDefaults.styles()
        val tintedTextStyles = FioriStandardIconButtonDefaults.textStyles()

        FioriIconButton(
            Modifier,
            null,
            {},
            (false),
            CircleShape,
            tintedColors,
            tintedStyles,
            tintedTextStyles,
            tintedInteractionSource,
            ComposableSingletonsFioriIconButtonKt6.lambda14
        )
    }
}
