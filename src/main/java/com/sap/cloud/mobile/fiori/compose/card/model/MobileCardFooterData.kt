package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Footer data object for card.
 *
 * @param buttonType The type of button. see [MobileCardFooterButtonType]
 * @param firstButton The first button data. For more information on the footer button, see [MobileCardFooterButton]
 * @param secondButton The second button data. It should only be presented with first button. For more information on the footer button, see [MobileCardFooterButton]
 */
data class MobileCardFooterData(
    val buttonType: MobileCardFooterButtonType = MobileCardFooterButtonType.TEXT,
    val firstButton: MobileCardFooterButton,
    val secondButton: MobileCardFooterButton? = null
)
