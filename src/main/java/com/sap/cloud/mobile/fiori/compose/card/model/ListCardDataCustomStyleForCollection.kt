package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles

/**
 * A list card of a collection with its own text colors and styles; null keeps the defaults.
 */
data class ListCardDataCustomStyleForCollection(
    val listCardData: ListCardData,
    val textColors: ListCardTextColors? = null,
    val textStyles: ListCardTextStyles? = null,
)
