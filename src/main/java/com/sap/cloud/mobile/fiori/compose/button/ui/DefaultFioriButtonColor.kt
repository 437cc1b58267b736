/*
 * Holds five fixed button colors and exposes each one through FioriButtonColor as a Compose State
 * created by rememberUpdatedState, so a reading composable gets the current constructor value on
 * each recomposition. Every color defaults to Color.Unspecified, which mergeFioriButtonColor
 * treats as unset and fills from its second argument.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * FioriButton rendering colors
 */
open class DefaultFioriButtonColor(
    val backgroundColor: Color = Color.Unspecified,
    val textColor: Color = Color.Unspecified,
    val focusedBorderColor: Color = Color.Unspecified,
    val stateLayerColor: Color = Color.Unspecified,
    val rippleColor: Color = Color.Unspecified,
) : FioriButtonColor {
    @Composable
    override fun backgroundColor() = rememberUpdatedState(backgroundColor)

    @Composable
    override fun textColor() = rememberUpdatedState(textColor)

    @Composable
    override fun focusedBorderColor() = rememberUpdatedState(focusedBorderColor)

    @Composable
    override fun stateLayerColor() = rememberUpdatedState(stateLayerColor)

    @Composable
    override fun rippleColor() = rememberUpdatedState(rippleColor)
}
