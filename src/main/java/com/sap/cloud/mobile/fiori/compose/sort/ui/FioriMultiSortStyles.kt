/*
 * Declares the multi-sort component's sizing lookups as composables, each a Compose State, and
 * marks them @Stable like the colour and text style contracts. Only alpha takes a state flag.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Sizes, spaces, paddings, elevation and alpha of the multi-sort component.
 */
@Stable
interface FioriMultiSortStyles {
    @Composable
    fun alpha(enabled: Boolean): State<Float>

    @Composable
    fun containerPaddings(): State<PaddingValues>

    @Composable
    fun labelHeight(): State<Dp>

    @Composable
    fun labelCriteriaSpaceHeight(): State<Dp>

    @Composable
    fun criteriaHelperTextSpaceHeight(): State<Dp>

    @Composable
    fun helperTextHeight(): State<Dp>

    @Composable
    fun criteriaStartSpaceWidth(): State<Dp>

    /**
     * The drag handle image has its own width and height. The gap between it and the order label
     * is orderLabelDragHandleSpaceWidth.
     */
    @Composable
    fun dragHandleImageHeight(): State<Dp>

    @Composable
    fun dragHandleImageWidth(): State<Dp>

    @Composable
    fun orderLabelDragHandleSpaceWidth(): State<Dp>

    @Composable
    fun criterionRowHeight(): State<Dp>

    @Composable
    fun criterionRowPaddingValues(): State<PaddingValues>

    @Composable
    fun orderDirectionLabelPaddings(): State<PaddingValues>

    /**
     * The shadow is paired with draggingItemBackgroundColor in FioriMultiSortColors, both shown
     * while a criterion is dragged.
     */
    @Composable
    fun draggingItemShadowElevation(): State<Dp>
}
