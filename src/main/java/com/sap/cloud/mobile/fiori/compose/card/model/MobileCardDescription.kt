package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Mobile Card description part.
 *
 * @constructor
 * @param value The description.
 * @param numOfLines The line count for description. The default line count is 2.
 * The description would be truncated [numOfLines] lines.
 * Note: The line-count does not apply to media only card when description is shown in tile or quick view mode.
 */
data class MobileCardDescription(
    val value: String,
    val numOfLines: Int = 2,
)
