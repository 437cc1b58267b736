/*
 * Wraps one ObjectCardData and derives from it, on every read, the flags and values the card's
 * composables use to decide which header parts, overflow menus, content description, action
 * buttons and style overrides to apply. Each getter is @Composable and recomputes from data, so
 * the class holds no state of its own. The companion builds a preview instance from generated
 * sample data.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardData
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData

/**
 * Derived UI flags and values for ObjectCard.
 */
class ObjectCardUiState(val data: ObjectCardData) {

    // Header visibility
    val titleOnly: Boolean @Composable get() = data.subtitle.isNullOrBlank() && data.footnote.isNullOrBlank() && data.status == null
    /**
     * Uses isEmpty rather than the isNullOrBlank checks above, so a title made only of spaces
     * counts as not empty.
     */
    val titleEmpty: Boolean @Composable get() = data.title.isEmpty()

    // Content visibility
    val hasOverflowMenuItems: Boolean @Composable get() = !data.menuItems.isNullOrEmpty()
    val hasOverflowMenuItemsWithIcon: Boolean @Composable get() = !data.menuItemsWithIcon.isNullOrEmpty()
    val shouldShowContentDescription: Boolean @Composable get() = !data.contentDesc.isNullOrEmpty() || data.contentDescription != null
    val shouldShowContentDescriptionBelowHeader: Boolean @Composable get() = data.showContentDescBelowHeader
    val shouldShowActionButton: Boolean @Composable get() = data.primaryActionButton != null || data.secondaryActionButton != null

    // Click support
    val cardClickable: Boolean @Composable get() = data.cardClickable

    // Styles flags
    val shouldApplyStyles: Boolean @Composable get() = data.cardStyles != null
    val styles: CardStyles? @Composable get() = data.cardStyles

    val shouldSetBackgroundColor: Boolean @Composable get() = data.cardStyles?.backgroundColor != null
    val shouldSetBackgroundColorDark: Boolean @Composable get() = data.cardStyles?.backgroundColorDark != null
    val shouldSetContentColor: Boolean @Composable get() = data.cardStyles?.contentColor != null
    /**
     * Needs elevation both set and above zero, so an elevation of 0 gives false.
     */
    val shouldSetElevation: Boolean @Composable get() = data.cardStyles?.elevation != null && data.cardStyles.elevation.value > 0
    val shouldSetShape: Boolean @Composable get() = data.cardStyles?.shape != null
    /**
     * A missing cardStyles or cardWidth falls back to 0, so only a width strictly above 0 gives
     * true; the height check below works the same way.
     */
    val shouldSetCardWidth: Boolean @Composable get() = (data.cardStyles?.cardWidth ?: 0) > 0
    val shouldSetCardHeight: Boolean @Composable get() = (data.cardStyles?.cardHeight ?: 0) > 0

    companion object {
        /** State of the regular sample card, for the previews. */
        fun preview(): ObjectCardUiState = ObjectCardUiState(generateObjectCardData())
    }
}
