package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * The data object for extended header section row.
 *
 * @constructor
 * @param items Get the extended header items.
 * @param nowrap [items] would display on one row. If false, the wrapped row would have agreed spacing.
 * @param maxLines The maximum line count of [items].
 */
data class MobileCardExtendedHeaderRowData(
    val items: List<ExtendedHeaderItem> = emptyList(),
    val nowrap: Boolean = true,
    val maxLines: Int = 2
)
