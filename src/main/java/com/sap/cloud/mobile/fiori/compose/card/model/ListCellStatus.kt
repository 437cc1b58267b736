package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Status line of a list cell: its text and the code that colors it.
 */
data class ListCellStatus(
    val statusString: String,
    val statusCode: ListCellStatusCode,
)
