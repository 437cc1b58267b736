/*
 * Derives display flags from a card's ListCardData. Each property is a composable getter that
 * reads the data again on every access, so only the data reference is stored. Optional parts count
 * as present when non-null and non-blank, and size values only when positive.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData

class ListCardUiState(
    val data: ListCardData
) {
    /**
     * A thumbnail alone is enough to show the header, even when the header text is null or blank.
     */
    val shouldDisplayHeader: Boolean
        @Composable
        get() = data.header.isNullOrBlank().not() || data.imageThumbnail != null

    val hasOverflowMenu: Boolean
        @Composable
        get() = data.menuItems.isNullOrEmpty().not()

    val shouldShowActionButton: Boolean
        @Composable
        get() = data.primaryActionButton != null

    val shouldApplyStyles: Boolean
        @Composable
        get() = data.cardStyles != null

    val styles: CardStyles?
        @Composable
        get() = data.cardStyles

    val shouldSetBackgroundColor: Boolean
        @Composable
        get() = data.cardStyles?.backgroundColor != null

    val shouldSetBackgroundColorDark: Boolean
        @Composable
        get() = data.cardStyles?.backgroundColorDark != null

    val shouldSetContentColor: Boolean
        @Composable
        get() = data.cardStyles?.contentColor != null

    /**
     * A null elevation counts as 0, so only a positive value such as 4 dp turns this on.
     */
    val shouldSetElevation: Boolean
        @Composable
        get() = (data.cardStyles?.elevation?.value ?: 0f) > 0f

    val shouldSetShape: Boolean
        @Composable
        get() = data.cardStyles?.shape != null

    /**
     * A null or zero width leaves the card at its default width. Height follows the same rule.
     */
    val shouldSetCardWidth: Boolean
        @Composable
        get() = (data.cardStyles?.cardWidth ?: 0) > 0

    val shouldSetCardHeight: Boolean
        @Composable
        get() = (data.cardStyles?.cardHeight ?: 0) > 0
}
