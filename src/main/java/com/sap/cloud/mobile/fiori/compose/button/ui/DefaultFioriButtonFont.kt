/*
 * Wraps one label TextStyle and exposes it through FioriButtonFont as Compose State using
 * rememberUpdatedState.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

internal class DefaultFioriButtonFont(
    val labelFont: TextStyle
) : FioriButtonFont {
    @Composable
    override fun labelFont() = rememberUpdatedState(labelFont)
}
