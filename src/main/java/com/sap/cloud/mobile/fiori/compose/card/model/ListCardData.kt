package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Content of a list card: an optional header with thumbnail and overflow menu, the list cells and
 * up to two action buttons.
 */
data class ListCardData(
    val header: String? = null,
    val imageThumbnail: ImageThumbnail? = null,
    val listCells: List<ListCell> = emptyList(),
    val menuItems: List<MenuItem>? = null,
    val primaryActionButton: ActionButton? = null,
    val secondaryActionButton: ActionButton? = null,
    val cardStyles: CardStyles? = null,
)
