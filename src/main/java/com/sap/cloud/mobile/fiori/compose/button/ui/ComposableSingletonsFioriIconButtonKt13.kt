/*
 * Lays out six circle-shaped icon buttons side by side in one row, so the filled, tonal and
 * standard default styles can be compared. Each button gets a placeholder icon, a text label and a
 * shared click handler that does nothing. Its colours, styles and text styles come from one of
 * three defaults objects, and the fourth button overrides the standard container colours with a
 * theme attribute. The last two buttons vary the label: one has a single letter, and the other has
 * a longer label in a button fixed at 60 dp.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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

/**
 * Row of labelled icon buttons with a circle shape in the filled, tonal and standard styles.
 */
@GeneratedOrTest
@Composable
private fun CircleShapeLabelIconButtons() {
    // Start arrangement adds no gaps of its own, so the 4 dp spacers are the only horizontal
    // separation. CenterVertically puts buttons of differing heights on one shared centre line.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This function is declared locally inside the Row content so every button can pass the
        // same ::onClick reference. Its body is empty, so a tap changes no state here.
        fun onClick() {}
        // Each button wraps its own MutableInteractionSource in remember. This keeps its
        // interaction state from being shared with the other buttons and keeps it across
        // recompositions.
        FioriIconButton(
            modifier = Modifier,
            labelText = "Label",
            onClick = ::onClick,
            enabled = true,
            shape = CircleShape,
            colors = FioriFilledIconButtonDefaults.colors(),
            styles = FioriFilledIconButtonDefaults.styles(),
            textStyles = FioriFilledIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
            icon = { FioriPlaceholder() },
        )
        Spacer(Modifier.width(4.dp))
        // The tonal variant takes the same arguments as the filled button before it, except for
        // the three defaults calls.
        FioriIconButton(
            modifier = Modifier,
            labelText = "Label",
            onClick = ::onClick,
            enabled = true,
            shape = CircleShape,
            colors = FioriTonalIconButtonDefaults.colors(),
            styles = FioriTonalIconButtonDefaults.styles(),
            textStyles = FioriTonalIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
            icon = { FioriPlaceholder() },
        )
        Spacer(Modifier.width(4.dp))
        FioriIconButton(
            modifier = Modifier,
            labelText = "Label",
            onClick = ::onClick,
            enabled = true,
            shape = CircleShape,
            colors = FioriStandardIconButtonDefaults.colors(),
            styles = FioriStandardIconButtonDefaults.styles(),
            textStyles = FioriStandardIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
            icon = { FioriPlaceholder() },
        )
        Spacer(Modifier.width(4.dp))
        // This button uses the same standard styles as the previous one, but sets both the
        // container colour and the disabled container colour to the theme's sapFioriColorT4. Its
        // background therefore stays the same whether the button is enabled or disabled.
        FioriIconButton(
            modifier = Modifier,
            labelText = "Label",
            onClick = ::onClick,
            enabled = true,
            shape = CircleShape,
            colors = FioriStandardIconButtonDefaults.colors(
                containerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                disabledContainerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
            ),
            styles = FioriStandardIconButtonDefaults.styles(),
            textStyles = FioriStandardIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
            icon = { FioriPlaceholder() },
        )
        Spacer(Modifier.width(4.dp))
        // This one-letter label has no width modifier, so its size comes only from
        // FioriIconButton's own measurement.
        FioriIconButton(
            modifier = Modifier,
            labelText = "L",
            onClick = ::onClick,
            enabled = true,
            shape = CircleShape,
            colors = FioriFilledIconButtonDefaults.colors(),
            styles = FioriFilledIconButtonDefaults.styles(),
            textStyles = FioriFilledIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
            icon = { FioriPlaceholder() },
        )
        Spacer(Modifier.width(4.dp))
        // The width is fixed at 60 dp while the label has eleven characters, so FioriIconButton
        // decides how the text fits within that constraint.
        FioriIconButton(
            modifier = Modifier.width(60.dp),
            labelText = "Long item 1",
            onClick = ::onClick,
            enabled = true,
            shape = CircleShape,
            colors = FioriFilledIconButtonDefaults.colors(),
            styles = FioriFilledIconButtonDefaults.styles(),
            textStyles = FioriFilledIconButtonDefaults.textStyles(),
            interactionSource = remember { MutableInteractionSource() },
            icon = { FioriPlaceholder() },
        )
    }
}
