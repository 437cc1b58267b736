package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Semantic code of an object card's status text; it picks the status color.
 */
enum class ObjectCardStatusCode {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
}
