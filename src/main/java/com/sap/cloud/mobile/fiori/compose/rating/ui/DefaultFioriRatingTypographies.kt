/*
 * Exposes one label TextStyle as FioriRatingTypographies; labelStyle wraps it with
 * rememberUpdatedState, so the returned State follows the latest style on recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

internal class DefaultFioriRatingTypographies(
    val labelTextStyle: TextStyle,
) : FioriRatingTypographies {
    @Composable
    override fun labelStyle(): State<TextStyle> = rememberUpdatedState(labelTextStyle)
}
