/*
 * Holds a fixed set of switch colours given at construction and returns them as Compose State,
 * choosing among them by the switch's checked, enabled or error flags. Each colour defaults to
 * Color.Unspecified, so any colour not passed in stays unspecified. Every getter wraps its choice
 * in rememberUpdatedState, so it must be called during composition. The returned State keeps its
 * identity across recompositions at that call site and holds the colour chosen by the latest call.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [FioriSwitchColors].
 */
public class DefaultSwitchColor(
    private val labelColor: Color = Color.Unspecified,
    private val helperTextColor: Color = Color.Unspecified,
    private val stateLayerColor: Color = Color.Unspecified,
    private val focusedBorderColor: Color = Color.Unspecified,
    private val successMessageColor: Color = Color.Unspecified,
    private val errorMessageColor: Color = Color.Unspecified,
    private val checkedThumbColor: Color = Color.Unspecified,
    private val uncheckedThumbColor: Color = Color.Unspecified,
    private val uncheckedOutlineColor: Color = Color.Unspecified,
    private val checkedTrackColor: Color = Color.Unspecified,
    private val uncheckedTrackColor: Color = Color.Unspecified,
    private val disabledCheckedThumbColor: Color = Color.Unspecified,
    private val disabledUncheckedThumbColor: Color = Color.Unspecified,
    private val disabledCheckedTrackColor: Color = Color.Unspecified,
    private val disabledUncheckedTrackColor: Color = Color.Unspecified,
    private val disabledUncheckedOutlineColor: Color = Color.Unspecified,
    private val checkedRippleColor: Color = Color.Unspecified,
    private val uncheckedRippleColor: Color = Color.Unspecified,
    // Passed by FioriSwitchDefaults.color; none of the colour functions below reads them.
    checkedBorderColor: Color = Color.Unspecified,
    semanticPositiveColor: Color = Color.Unspecified,
    semanticNegativeColor: Color = Color.Unspecified,
    dividerColor: Color = Color.Unspecified,
    switchBorderColor: Color = Color.Unspecified,
    disabledCheckedTrackBorderColor: Color = Color.Unspecified,
    disabledDividerColor: Color = Color.Unspecified,
    disabledBorderColor: Color = Color.Unspecified,
    disabledCheckedBorderColor: Color = Color.Unspecified,
    disabledUncheckedBorderColor: Color = Color.Unspecified
) : FioriSwitchColors {
    // Returns the constructor value unchanged, whatever state the switch is in; the same holds for
    // the next three getters.
    @Composable
    override fun labelColor(): State<Color> = rememberUpdatedState(labelColor)

    @Composable
    override fun helperTextColor(): State<Color> = rememberUpdatedState(helperTextColor)

    @Composable
    override fun stateLayerColor(): State<Color> = rememberUpdatedState(stateLayerColor)

    @Composable
    override fun focusedBorderColor(): State<Color> = rememberUpdatedState(focusedBorderColor)

    // Only isError decides the result: for example, isError = false returns successMessageColor.
    @Composable
    override fun messageColor(isError: Boolean): State<Color> = rememberUpdatedState(
        if (isError) {
            errorMessageColor
        } else {
            successMessageColor
        }
    )

    // The two flags pick one of four thumb colours. The enabled test sits inside each checked
    // branch, so a disabled colour replaces the enabled one in both states: checked = true and
    // enabled = false returns disabledCheckedThumbColor.
    @Composable
    override fun thumbColor(checked: Boolean, enabled: Boolean): State<Color> = rememberUpdatedState(
        if (checked) {
            if (enabled) checkedThumbColor else disabledCheckedThumbColor
        } else {
            if (enabled) uncheckedThumbColor else disabledUncheckedThumbColor
        }
    )

    // Only enabled decides the outline colour; the checked state is not consulted here.
    @Composable
    override fun uncheckedOutlineColor(enabled: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) {
            uncheckedOutlineColor
        } else {
            disabledUncheckedOutlineColor
        }
    )

    // Uses the same four-way choice as thumbColor, applied to track colours: checked = false and
    // enabled = true returns uncheckedTrackColor.
    @Composable
    override fun trackColor(checked: Boolean, enabled: Boolean): State<Color> = rememberUpdatedState(
        if (checked) {
            if (enabled) checkedTrackColor else disabledCheckedTrackColor
        } else {
            if (enabled) uncheckedTrackColor else disabledUncheckedTrackColor
        }
    )

    // Only checked decides the ripple colour, so a disabled switch gets the same ripple as an
    // enabled one in the same checked state.
    @Composable
    override fun rippleColor(checked: Boolean): State<Color> = rememberUpdatedState(
        if (checked) {
            checkedRippleColor
        } else {
            uncheckedRippleColor
        }
    )
}
