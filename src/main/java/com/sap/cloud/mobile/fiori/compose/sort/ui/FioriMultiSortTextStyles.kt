/*
 * Declares the multi-sort component's text style lookups as composables, each a Compose State, and
 * marks them @Stable. Only the label style takes enabled and hasError, so the other texts keep one
 * style in every state.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the multi-sort component.
 */
@Stable
interface FioriMultiSortTextStyles {
    @Composable
    fun errorMessageTextStyle(): State<TextStyle>

    @Composable
    fun labelTextStyle(enabled: Boolean, hasError: Boolean): State<TextStyle>

    @Composable
    fun helperTextTextStyle(): State<TextStyle>

    @Composable
    fun criterionLabelTextStyle(): State<TextStyle>

    @Composable
    fun sortOrderLabelTextStyle(): State<TextStyle>
}
