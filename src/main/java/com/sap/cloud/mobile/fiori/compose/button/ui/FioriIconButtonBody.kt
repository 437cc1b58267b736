/*
 * Wraps captured button settings in a composable lambda, so the caller can hold the button as a
 * value and render it later by invoking it. Invoking it builds a clipped, fixed-size Material3
 * IconButton, passes the click handler and interaction source through, and gives the icon slot a
 * size and a colour that match the enabled state.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// Renders a Material3 IconButton with the given colours, showing the icon at the styled icon size.
internal class FioriIconButtonBody(private val focusableModifier: Modifier,
                                   private val shape: Shape,
                                   private val styles: FioriIconButtonStyles,
                                   private val containerColor: Color,
                                   private val contentColor: Color,
                                   private val disabledContainerColor: Color,
                                   private val disabledContentColor: Color,
                                   private val onClick: () -> Unit,
                                   private val enabled: Boolean,
                                   private val interactionSource: MutableInteractionSource,
                                   private val iconContent:  @Composable (Modifier, Color) -> Unit
) : @Composable @Suppress("Composable") () -> Unit {
    @Composable
    override fun invoke() {
        // The caller's focus modifier goes first, then the clip, so the pressed and background
        // drawing stays inside the shape; containerSize() is read through .value.
        val modifier = Modifier.then(focusableModifier)
            .clip(shape)
            .size(styles.containerSize().value)
        // IconButton itself picks the disabled pair when enabled is false, so both pairs are
        // always supplied.
        val colors = IconButtonDefaults.iconButtonColors(containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
        // Passing the caller's interactionSource lets outside code observe press and focus events
        // from this button.
        IconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource
        ) {
            // The icon gets its colour explicitly instead of inheriting it, so the enabled check
            // is repeated here; for example, enabled = false paints the icon with
            // disabledContentColor.
            iconContent(Modifier.size(styles.iconSize().value),
                if (enabled) contentColor else disabledContentColor)
        }
    }

}
