package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The semantic of an object cell status; it picks the status color. */
enum class FioriObjectCellStatusType {
    Neutral,
    Positive,
    Critical,
    Negative
}
