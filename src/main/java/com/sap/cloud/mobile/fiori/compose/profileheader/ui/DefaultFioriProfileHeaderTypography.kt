/*
 * Supplies fixed text styles for the profile header's name, title and description, each returned
 * as Compose State.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

internal class DefaultFioriProfileHeaderTypography(
    private val nameStyle: TextStyle = TextStyle.Default,
    private val titleStyle: TextStyle = TextStyle.Default,
    private val descriptionStyle: TextStyle = TextStyle.Default
) : FioriProfileHeaderTypography {

    @Composable
    override fun nameStyle(): State<TextStyle> {
        // rememberUpdatedState keeps one State per call site and sets its value to the current
        // style on every recomposition, so readers see a replaced style without getting a new
        // State object.
        return rememberUpdatedState(nameStyle)
    }

    @Composable
    override fun titleStyle(): State<TextStyle> {
        return rememberUpdatedState(titleStyle)
    }

    @Composable
    override fun descriptionStyle(): State<TextStyle> {
        return rememberUpdatedState(descriptionStyle)
    }
}
