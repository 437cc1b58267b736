/*
 * Declares the multi-sort component's colour lookups as composables, each returning a Compose
 * State. The @Stable mark promises Compose that implementations report changes through those State
 * values, which lets composition skip work when the same instance is passed again.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors of the multi-sort component: its label, criteria, order direction labels, messages,
 * ripples and the criterion being dragged.
 */
@Stable
interface FioriMultiSortColors {
    @Composable
    fun focusedContainerBackgroundColor(): State<Color>

    @Composable
    fun labelColor(enabled: Boolean, error: Boolean): State<Color>

    @Composable
    fun criterionLabelColor(enabled: Boolean, isError: Boolean): State<Color>

    @Composable
    fun errorMessageColor(enabled: Boolean): State<Color>

    @Composable
    fun helperTextColor(enabled: Boolean): State<Color>

    @Composable
    fun orderDirectionLabelColor(enabled: Boolean): State<Color>

    @Composable
    fun criterionRippleColor(): State<Color>

    @Composable
    fun orderDirectionLabelRippleColor(): State<Color>

    /**
     * The checkmark colours come as a whole Material CheckboxColors set rather than a single
     * Color.
     */
    @Composable
    fun criterionCheckmarkColors(): State<CheckboxColors>

    @Composable
    fun draggingItemBackgroundColor(): State<Color>
}
