/*
 * Produces a preview of a card from the supplied data, with its width and height bounds taken from
 * list-layout dimensions computed against the available width.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.GridLayoutType
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateMobileCardDimensions

@Composable
internal fun HeaderKpiOnlyPreviewContent(
    basicDimensions: BasicGridDimensions,
    mobileCardData: MobileCardData,
) {
    BoxWithConstraints {
        // The calculation is redone whenever the incoming maxWidth changes, so the card's size
        // follows the space it is given.
        val dimensions = calculateMobileCardDimensions(
            maxWidth,
            basicDimensions,
            GridLayoutType.LIST
        )
        // Min and max heights are passed straight through, so the card's height can vary only
        // within the range the grid calculation allows.
        FioriMobileCard(
            mobileCardData,
            minHeight = dimensions.minHeight,
            maxHeight = dimensions.maxHeight,
            modifier = Modifier.width(dimensions.basicCardWidth * 2 + basicDimensions.gutter)
        )
    }
}
