/*
 * Describes one list row; title and listCellAction are required, the row is clickable by default,
 * and the click handler is optional.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

data class ListCell (
    val title: String,
    val subtitle: String? = null,
    val footnote: String? = null,
    val status: ListCellStatus? = null,
    val imageThumbnail: ImageThumbnail? = null,
    val listCellAction: ListCellAction,
    val clickable: Boolean = true,
    val onClick: (() -> Unit)? = null,
)
