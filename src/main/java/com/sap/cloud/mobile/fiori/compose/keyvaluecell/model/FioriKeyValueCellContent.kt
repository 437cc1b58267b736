package com.sap.cloud.mobile.fiori.compose.keyvaluecell.model

/**
 * Content of a key-value cell: the key (label) and its value.
 */
data class FioriKeyValueCellContent(
    val key: String,
    val value: String,
)
