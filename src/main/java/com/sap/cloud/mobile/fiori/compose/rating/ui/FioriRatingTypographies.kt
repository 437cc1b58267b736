/*
 * Supplies the label's TextStyle as State; FioriRating reads labelStyle().value only when its
 * label is non-empty.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text style of a [FioriRating]'s label.
 */
@Stable
interface FioriRatingTypographies {
    @Composable
    fun labelStyle(): State<TextStyle>
}
