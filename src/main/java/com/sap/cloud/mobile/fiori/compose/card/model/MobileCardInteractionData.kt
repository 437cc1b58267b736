package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.runtime.Immutable

/**
 * The data model interaction composite property function.
 * @property [interactionMode] interactionMode for Card
 * @property [cardClickable] set whether the card has action or not
 * @property [onCardClick] lambda function for card action
 * @property [headerBodyClickable] set whether the Header+Body part of the card has action or not
 * @property [onHeaderBodyClick] lambda function for Header+Body actions
 * @property [headerClickable] set whether the Header part of the card has action or not
 * @property [onHeaderClick] lambda function for Header part action
 * @property [bodyClickable] set whether the Body part of the card has action or not
 * @property [onBodyClick] lambda function for Body part action
 *
 */
@Immutable
data class MobileCardInteractionData(
    val interactionMode: MobileCardInteractionMode = MobileCardInteractionMode.CARD_CONTAINER,
    // Card container interaction
    val cardClickable: Boolean = true,
    val onCardClick: (() -> Unit)? = {},

    // Header+Body combined group interaction
    val headerBodyClickable: Boolean = false,
    val onHeaderBodyClick: (() -> Unit)? = null,

    // Header only group interaction
    val headerClickable: Boolean = false,
    val onHeaderClick: (() -> Unit)? = null,

    // Body only group interaction
    val bodyClickable: Boolean = false,
    val onBodyClick: (() -> Unit)? = null,

    )
