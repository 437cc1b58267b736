package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors of a [FioriRating]: the tint of its stars and the color of its label.
 */
@Stable
interface FioriRatingColors {
    @Composable
    fun tint(): State<Color>

    @Composable
    fun labelColor(): State<Color>
}
