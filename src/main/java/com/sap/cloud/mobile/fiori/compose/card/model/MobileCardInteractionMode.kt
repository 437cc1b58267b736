package com.sap.cloud.mobile.fiori.compose.card.model

/*
*
* Defines the interaction modes supported by the MobileCard component.
*/
enum class MobileCardInteractionMode {
    /**
     * Default interactionMode in MobileCardInteractionData, whose cardClickable defaults to true.
     */
    CARD_CONTAINER,
    COMBINED_HB_FOOTER_SPLIT,
    HEADER_BODY_FOOTER_SPLIT,
    HEADER_BODY_SPLIT
}
