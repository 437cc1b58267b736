/*
 * Holds five fixed top app bar colors, each defaulting to Color.Unspecified, and hands each one to
 * Compose as State through rememberUpdatedState.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** [DefaultFioriTopAppBarColor] provides the corresponding colors to [FioriTopAppBar]. */
class DefaultFioriTopAppBarColor(
    val containerBackgroundColor: Color = Color.Unspecified,
    val dropdownMenuColor: Color = Color.Unspecified,
    val titleColor: Color = Color.Unspecified,
    val subtitleColor: Color = Color.Unspecified,
    val iconTint: Color = Color.Unspecified,
) : FioriTopAppBarColor {
    /**
     * rememberUpdatedState keeps one State per call site and rewrites its value on every
     * recomposition, so a new color instance is picked up without recreating the State.
     */
    @Composable override fun containerBackground(): State<Color> = rememberUpdatedState(containerBackgroundColor)

    /**
     * Returns the same-named property, wrapped as State.
     */
    @Composable override fun dropdownMenuColor(): State<Color> = rememberUpdatedState(dropdownMenuColor)

    @Composable override fun titleColor(): State<Color> = rememberUpdatedState(titleColor)

    @Composable override fun subtitleColor(): State<Color> = rememberUpdatedState(subtitleColor)

    @Composable override fun iconTint(): State<Color> = rememberUpdatedState(iconTint)
}
