package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors of a Fiori switch control: its label, helper text and message, the focus and state layers,
 * and the thumb, track, outline and ripple in each checked/enabled state.
 */
@Stable
interface FioriSwitchColors {
    @Composable
    fun labelColor(): State<Color>

    @Composable
    fun helperTextColor(): State<Color>

    @Composable
    fun stateLayerColor(): State<Color>

    @Composable
    fun focusedBorderColor(): State<Color>

    @Composable
    fun messageColor(isError: Boolean): State<Color>

    @Composable
    fun thumbColor(checked: Boolean, enabled: Boolean): State<Color>

    @Composable
    fun uncheckedOutlineColor(enabled: Boolean): State<Color>

    @Composable
    fun trackColor(checked: Boolean, enabled: Boolean): State<Color>

    @Composable
    fun rippleColor(checked: Boolean): State<Color>
}
