package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * An icon button with its action.
 */
data class IconActionButton(
    val icon: CardIcon,
    val action: () -> Unit,
)
