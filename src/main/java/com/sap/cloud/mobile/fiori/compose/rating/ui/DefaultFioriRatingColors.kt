/*
 * Exposes a fixed tint and label color as FioriRatingColors; each accessor wraps its field with
 * rememberUpdatedState, so the returned State follows the latest value on recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultFioriRatingColors(
    val tint: Color,
    val labelColor: Color,
) : FioriRatingColors {
    @Composable
    override fun tint(): State<Color> = rememberUpdatedState(tint)

    @Composable
    override fun labelColor(): State<Color> = rememberUpdatedState(labelColor)
}
