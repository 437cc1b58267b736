/*
 * Supplies the top app bar's small title, large title and subtitle text styles from constructor
 * values, each returned by a composable getter through rememberUpdatedState.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

internal class DefaultFioriTopAppBarTypography(
    private val smallTitleStyle: TextStyle? = null,
    private val largeTitleStyle: TextStyle? = null,
    private val subtitleStyle: TextStyle? = null
) : FioriTopAppBarTypography {
    @Composable
    override fun smallTitleStyle(): State<TextStyle> {
        // Left at its null default, this style makes the call throw a NullPointerException.
        return rememberUpdatedState(smallTitleStyle!!)
    }

    @Composable
    override fun largeTitleStyle(): State<TextStyle> {
        return rememberUpdatedState(largeTitleStyle!!)
    }

    @Composable
    override fun subtitleStyle(): State<TextStyle> {
        return rememberUpdatedState(subtitleStyle!!)
    }
}
