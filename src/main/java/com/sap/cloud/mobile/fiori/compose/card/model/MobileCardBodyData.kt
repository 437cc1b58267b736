package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * MobileCardBodyData defines card body layout. A card body is a column of individual elements or rows each composed
 * of further nested column or row elements
 *
 * @property rows represents a column in a body
 */

data class MobileCardBodyData(val rows: List<MobileCardBodyRowData> = emptyList())
