/*
 * Builds a composable lambda that draws the icon button's look without any click, focus or
 * interaction handling. Invoking it draws a Box clipped to the shape, sized by the styles and
 * filled with the container colour for the current enabled state. The Box centres the icon slot,
 * which receives the icon size and a colour chosen the same way.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// Draws the icon centred in a clipped, sized container filled with the (enabled or disabled) container colour.
internal class FioriIconButtonContainerLambda(private val shape: Shape,
                                              private val styles: FioriIconButtonStyles,
                                              private val enabled: Boolean,
                                              private val containerColor: Color,
                                              private val disabledContainerColor: Color,
                                              private val iconContent:  @Composable (Modifier, Color) -> Unit,
                                              private val contentColor: Color,
                                              private val disabledContentColor: Color
) : @Composable @Suppress("Composable") () -> Unit {
    @Composable
    override fun invoke() {
        // Clip comes before background, so the fill takes the shape's outline rather than a full
        // rectangle.
        Box(
            modifier = Modifier
                .clip(shape)
                .size(styles.containerSize().value)
                .background(if (enabled) containerColor else disabledContainerColor),
            contentAlignment = Alignment.Center
        ) {
            // The negated check gives the same result as the enabled check in FioriIconButtonBody:
            // enabled = true yields contentColor, false yields disabledContentColor.
            iconContent(Modifier.size(styles.iconSize().value),
                if (!enabled) disabledContentColor else contentColor)
        }
    }

}
