/*
 * Holds an empty state's required title plus optional description, image, button text,
 * reassignable click handler and full-screen flag.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

data class EmptyState (
    val title: String,
    val description: String? = null,
    val image: CardImage? = null,
    val buttonText: String? = null,
    var buttonOnClick: (() -> Unit)? = null,
    val isFullScreen: Boolean = false,
)
