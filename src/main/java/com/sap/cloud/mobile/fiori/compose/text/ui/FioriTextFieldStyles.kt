/*
 * Declares the measurements a Fiori text field reads while it composes: heights of its parts,
 * paddings, corner radius, border width, icon and touch-target sizes, note-field limits and an
 * alpha. Each value is returned as a Compose State, so a reader recomposes when it changes. Most
 * methods take no arguments; the five that do choose a value by the field's enabled, read-only or
 * focus state, or by single- versus multi-line mode.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/** The sizes, paddings and alpha of a Fiori text field's parts. */
interface FioriTextFieldStyles {
    @Composable
    fun topSpaceHeight(): State<Dp>

    @Composable
    fun bottomSpaceHeight(): State<Dp>

    @Composable
    fun labelHeight(): State<Dp>

    @Composable
    fun labelTextFieldGapHeight(): State<Dp>

    @Composable
    fun textFieldHeight(): State<Dp>

    @Composable
    fun textFieldHelperTextGapHeight(): State<Dp>

    @Composable
    fun helperTextHeight(): State<Dp>

    @Composable
    fun textFieldCornerRadius(): State<Dp>

    @Composable
    fun containerPadding(): State<PaddingValues>

    /**
     * Chosen from enabled, read-only and focus together, so each combination of the three can draw
     * its own border width.
     */
    @Composable
    fun borderWidth(enabled: Boolean, readOnly: Boolean, isFocused: Boolean): State<Dp>

    @Composable
    fun helperTextPadding(): State<PaddingValues>

    @Composable
    fun characterCounterPadding(): State<PaddingValues>

    @Composable
    fun labelPadding(): State<PaddingValues>

    @Composable
    fun innerTextFieldPadding(): State<PaddingValues>

    @Composable
    fun noteTextFieldMaxHeight(multipleLines: Boolean): State<Dp>

    @Composable
    fun noteTextFieldMinHeight(multipleLines: Boolean): State<Dp>

    @Composable
    fun noteTextFieldMaxLine(multipleLines: Boolean): State<Int>

    /**
     * Depends on enabled alone; read-only, focus and error do not change the opacity.
     */
    @Composable
    fun alpha(enabled: Boolean): State<Float>

    @Composable
    fun trailingIconWidth(): State<Dp>

    @Composable
    fun trailingIconHeight(): State<Dp>

    /**
     * FioriSuffixTextView subtracts this touch width, not the drawn icon width, from the room it
     * leaves for a read-only value.
     */
    @Composable
    fun trailingIconTouchWidth(): State<Dp>

    @Composable
    fun trailingIconTouchHeight(): State<Dp>

    @Composable
    fun leadingIconWidth(): State<Dp>

    @Composable
    fun leadingIconHeight(): State<Dp>

    @Composable
    fun leadingIconTouchWidth(): State<Dp>

    @Composable
    fun leadingIconTouchHeight(): State<Dp>
}
