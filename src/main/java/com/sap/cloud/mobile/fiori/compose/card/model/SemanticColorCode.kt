package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Semantic color of a data table card column (see getSemanticColor).
 */
enum class SemanticColorCode {
    POSITIVE,
    CRITICAL,
    NEGATIVE,
    NEUTRAL,
}
