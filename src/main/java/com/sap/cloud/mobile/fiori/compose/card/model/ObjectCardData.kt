package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.runtime.Composable

/**
 * Content of an object card.
 *
 * @param title title, announced as the card's content description (shown unless empty)
 * @param subtitle optional subtitle
 * @param footnote optional footnote
 * @param status optional status text with the code that colors it
 * @param imageThumbnail optional thumbnail at the start of the header
 * @param contentDesc optional description text
 * @param contentDescription optional composable shown instead of [contentDesc]
 * @param showContentDescBelowHeader shows the description below the header instead of beside it
 * @param menuItems overflow menu entries as label and action pairs
 * @param menuItemsWithIcon overflow menu entries with icons, used when [menuItems] is empty
 * @param primaryActionButton optional primary action
 * @param secondaryActionButton optional secondary action
 * @param cardClickable whether the card reacts to clicks with [onCardClick]
 * @param onCardClick click action of the whole card
 * @param cardStyles optional style overrides
 */
data class ObjectCardData(
    val title: String,
    val subtitle: String? = null,
    val footnote: String? = null,
    val status: Pair<String, ObjectCardStatusCode>? = null,
    val imageThumbnail: ImageThumbnail? = null,
    val contentDesc: String? = null,
    val contentDescription: (@Composable () -> Unit)? = null,
    val showContentDescBelowHeader: Boolean = true,
    val menuItems: List<Pair<String, () -> Unit>>? = null,
    val menuItemsWithIcon: List<MenuItem>? = null,
    val primaryActionButton: ActionButton? = null,
    val secondaryActionButton: ActionButton? = null,
    val cardClickable: Boolean = true,
    val onCardClick: (() -> Unit)? = null,
    val cardStyles: CardStyles? = null,
)
