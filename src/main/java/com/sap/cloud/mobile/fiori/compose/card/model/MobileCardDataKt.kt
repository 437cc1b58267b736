@file:JvmName("MobileCardDataKt")

package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.card.R

/**
 * Default empty card state data.
 */
val defaultEmptyCardStateData = MobileCardStateData(
    title = "The card is empty",
    description = "There’s nothing to display on this card",
    image = CardImage(
        resId = R.drawable.empty_state_error_message,
        imageType = ImageType.RESOURCE
    ),
    displayMode = MobileCardStateDisplayMode.ENTIRE_CARD,
)
