/*
 * Describes a card state: text, optional image and button, and which card regions it covers.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent

data class MobileCardStateData(
    val title: String,
    val description: String? = null,
    val image: CardImage? = null,
    val buttonContent: FioriButtonContent? = null,
    var buttonOnClick: (() -> Unit)? = null,
    val displayMode: MobileCardStateDisplayMode = MobileCardStateDisplayMode.BODY
)
