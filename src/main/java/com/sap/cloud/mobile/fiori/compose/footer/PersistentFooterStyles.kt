package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * The sizes and spacings of a [PersistentFooter]. The "Expanded" values apply when the footer
 * holds more than one action.
 */
@Stable
interface PersistentFooterStyles {
    /** Minimum height of the footer's button row. */
    @Composable
    fun containerHeight(): State<Dp>

    @Composable
    fun footerStartPadding(): State<Dp>

    @Composable
    fun footerStartPaddingExpanded(): State<Dp>

    @Composable
    fun footerTopPadding(): State<Dp>

    @Composable
    fun footerTopPaddingExpanded(): State<Dp>

    @Composable
    fun footerEndPadding(): State<Dp>

    @Composable
    fun footerEndPaddingExpanded(): State<Dp>

    @Composable
    fun footerBottomPadding(): State<Dp>

    @Composable
    fun footerBottomPaddingExpanded(): State<Dp>

    @Composable
    fun helperTextStartPadding(): State<Dp>

    @Composable
    fun helperTextEndPadding(): State<Dp>

    @Composable
    fun helperTextVerticalPadding(): State<Dp>

    @Composable
    fun dividerHorizontalPadding(): State<Dp>

    @Composable
    fun dividerThickness(): State<Dp>

    /** Space between two action buttons. */
    @Composable
    fun spacingBetweenButtons(): State<Dp>

    /** Space between the overflow button and the action buttons. */
    @Composable
    fun spacingBetweenOverflowAndButtons(): State<Dp>
}
