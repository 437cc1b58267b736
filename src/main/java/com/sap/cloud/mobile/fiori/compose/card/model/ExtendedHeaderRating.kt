/*
 * Carries a rating score with an optional label, an accent-color flag, and optional icon, color
 * and typography settings from the rating UI package.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRatingColors
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRatingTypographies
import com.sap.cloud.mobile.fiori.compose.rating.ui.RatingIcons

/**
 * Only score is required; every other field has a default, so a bare score builds a valid
 * instance.
 */
data class ExtendedHeaderRating(
    val score: Float,
    val label: String? = null,
    val useAccentColor: Boolean = false,
    val ratingIcons: RatingIcons? = null,
    val colors: FioriRatingColors? = null,
    val labelStyles: FioriRatingTypographies? = null,
)
