/*
 * Declares the text styles a Fiori calendar reads for its titles, subtitle, week labels and date
 * labels in their plain, selected, previous and today forms. Each getter is composable, so values
 * can come from the current theme.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface FioriCalendarTextStyles {
    @Composable
    fun titleTextStyle(): TextStyle

    @Composable
    fun largeTitleTextStyle(): TextStyle

    @Composable
    fun subtitleTextStyle(): TextStyle

    @Composable
    fun weekLabelTextStyle(): TextStyle

    @Composable
    fun dateLabelTextStyle(): TextStyle

    @Composable
    fun dateLabelSelectedTextStyle(): TextStyle

    @Composable
    fun dateLabelPrevTextStyle(): TextStyle

    @Composable
    fun dateLabelTodayTextStyle(): TextStyle

}
