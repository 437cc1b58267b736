package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Colors of a data table: of its items (plain and per semantic color), headers and counter.
 */
@Stable
interface FioriDataTableColors {
    @Composable
    fun defaultItemColor(): State<Color>

    @Composable
    fun neutralColor(): State<Color>

    @Composable
    fun positiveColor(): State<Color>

    @Composable
    fun criticalColor(): State<Color>

    @Composable
    fun negativeColor(): State<Color>

    @Composable
    fun informativeColor(): State<Color>

    @Composable
    fun headerColor(): State<Color>

    @Composable
    fun counterColor(): State<Color>
}

/**
 * Spacings, icon size and the number of rows shown of a data table.
 */
@Stable
interface FioriDataTableStyles {
    @Composable
    fun iconLabelSpacing(): State<Dp>

    @Composable
    fun iconSize(): State<Dp>

    @Composable
    fun rowSpacing(): State<Dp>

    @Composable
    fun columnSpacing(): State<Dp>

    @Composable
    fun dividerTopPadding(): State<Dp>

    @Composable
    fun dividerBottomPadding(): State<Dp>

    @Composable
    fun numOfRows(): State<Int>
}

/**
 * Text styles of a data table.
 */
@Stable
interface FioriDataTableTypography {
    @Composable
    fun itemTextStyle(): State<TextStyle>

    @Composable
    fun headerTextStyle(): State<TextStyle>

    @Composable
    fun counterTextStyle(): State<TextStyle>
}
