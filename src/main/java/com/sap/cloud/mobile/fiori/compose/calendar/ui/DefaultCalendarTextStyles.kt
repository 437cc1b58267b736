/*
 * Supplies a fixed set of eight calendar text styles, one per role from titles to date labels.
 * Each style is passed in once through the constructor and returned unchanged by the matching
 * FioriCalendarTextStyles getter, so callers get the same TextStyle instance on every call.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle

@Suppress("LongParameterList")
@Stable
internal class DefaultCalendarTextStyles(
    private val titleTextStyle: TextStyle,
    private val subtitleTextStyle: TextStyle,
    private val largeTitleTextStyle: TextStyle,
    private val weekLabelTextStyle: TextStyle,
    private val dateLabelTextStyle: TextStyle,
    private val dateLabelTodayTextStyle: TextStyle,
    private val dateLabelSelectedTextStyle: TextStyle,
    private val dateLabelPrevTextStyle: TextStyle
) : FioriCalendarTextStyles {
    /**
     * Each getter is composable only because the interface declares it so; it reads no composition
     * state and just returns its stored value.
     */
    @Composable
    override fun titleTextStyle(): TextStyle = titleTextStyle

    @Composable
    override fun subtitleTextStyle(): TextStyle = subtitleTextStyle

    @Composable
    override fun largeTitleTextStyle(): TextStyle = largeTitleTextStyle

    @Composable
    override fun weekLabelTextStyle(): TextStyle = weekLabelTextStyle

    @Composable
    override fun dateLabelTextStyle(): TextStyle = dateLabelTextStyle

    @Composable
    override fun dateLabelTodayTextStyle(): TextStyle = dateLabelTodayTextStyle

    @Composable
    override fun dateLabelSelectedTextStyle(): TextStyle = dateLabelSelectedTextStyle

    @Composable
    override fun dateLabelPrevTextStyle(): TextStyle = dateLabelPrevTextStyle
}
