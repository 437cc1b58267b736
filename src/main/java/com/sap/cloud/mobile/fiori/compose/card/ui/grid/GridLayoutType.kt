package com.sap.cloud.mobile.fiori.compose.card.ui.grid

/**
 * Defines the type of layout calculation algorithm to be used.
 */
enum class GridLayoutType {
    /**
     * LIST subtracts two margins from the width, and CAROUSEL subtracts three.
     */
    LIST, CAROUSEL
}
