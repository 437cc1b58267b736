package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color

/**
 * A MenuItem to be used within a card's context menu. Applications can configure [text], [textColor], [icon] and
 * the [action] invoked when the item is selected.
 */

public data class MenuItem(val text: String, val textColor: Color? = null, val icon: CardIcon? = null, val action: () -> Unit)
