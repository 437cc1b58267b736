package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The semantic of a collection view item's attribute; it picks the attribute's color. */
enum class AttributeType {
    Neutral,
    Positive,
    Critical,
    Negative
}
