/*
 * Holds shared composable lambdas for the standard icon button. Four take a Modifier and a Color,
 * one takes no arguments, and one lays out a column of sample buttons. The first five point to
 * values declared elsewhere. Because they are vals of an object, each is set once when the object
 * is first used, and the same instance is returned on every access. The sixth shows five buttons
 * that all use the accept icon. It steps through the selection state, adds a label with its own
 * container color, and adds a red icon tint.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

object ComposableSingletonsFioriStandardIconButtonKt {
    /**
     * Takes a Modifier and a Color; lambda_2 to lambda_4 have the same signature, so any of them
     * fits a slot of that two-argument shape.
     */
    internal val lambda_1: @Composable (Modifier, Color) -> Unit = ComposableSingletonsFioriStandardIconButtonKt1

    internal val lambda_2: @Composable (Modifier, Color) -> Unit = ComposableSingletonsFioriStandardIconButtonKt2

    internal val lambda_3: @Composable (Modifier, Color) -> Unit = ComposableSingletonsFioriStandardIconButtonKt3

    internal val lambda_4: @Composable (Modifier, Color) -> Unit = ComposableSingletonsFioriStandardIconButtonKt4

    /**
     * Takes no arguments, unlike the four above, so it fits a plain content slot.
     */
    internal val lambda_5: @Composable () -> Unit = ComposableSingletonsFioriStandardIconButtonKt5

    /**
     * The Column stacks the buttons from the top and centres each one horizontally, and the bare
     * Modifier adds no size or padding of its own.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The first two buttons differ only in isSelected, so the green container is shown
            // both unselected and selected.
            FioriStandardIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept), isSelected = false,
                colors = FioriStandardIconButtonDefaults.colors(containerColor = Color.Green)
            )
            // A 4.dp gap separates the first buttons, while the three labelled buttons below sit
            // with no spacer between them.
            Spacer(Modifier.height(4.dp))
            FioriStandardIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept), isSelected = true,
                colors = FioriStandardIconButtonDefaults.colors(containerColor = Color.Green)
            )
            Spacer(Modifier.height(4.dp))
            // Adds a label on a magenta labelContainerColor while the icon keeps its default tint.
            FioriStandardIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept), label = "Label", isSelected = false,
                colors = FioriStandardIconButtonDefaults.colors(
                    containerColor = Color.Green,
                    labelContainerColor = Color.Magenta
                )
            )
            // The same as the previous button except that the icon is tinted red.
            FioriStandardIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept, tint = Color.Red), label = "Label", isSelected = false,
                colors = FioriStandardIconButtonDefaults.colors(
                    containerColor = Color.Green,
                    labelContainerColor = Color.Magenta
                )
            )
            // The red-tinted labelled button again, now with isSelected set to true.
            FioriStandardIconButton(
                FioriIcon(R.drawable.ic_sap_icon_accept, tint = Color.Red), label = "Label", isSelected = true,
                colors = FioriStandardIconButtonDefaults.colors(
                    containerColor = Color.Green,
                    labelContainerColor = Color.Magenta
                )
            )
        }
    }
}
