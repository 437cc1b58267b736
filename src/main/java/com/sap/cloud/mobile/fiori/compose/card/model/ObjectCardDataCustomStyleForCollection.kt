package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardTextStyles

/**
 * An object card of a collection with its own text colors and styles; null keeps the defaults.
 */
data class ObjectCardDataCustomStyleForCollection(
    val objectCard: ObjectCardData,
    val colors: ObjectCardTextColors? = null,
    val styles: ObjectCardTextStyles? = null,
)
