/*
 * Renders the stored card data as one FioriMobileCard laid out for a list. invoke takes the
 * constraint scope of a surrounding BoxWithConstraints and derives grid metrics from its maxWidth
 * with LIST layout. It then gives the card a width covering two basic columns and the gutter, plus
 * the derived min and max heights.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.GridLayoutType
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateMobileCardDimensions

/**
 * @suppress
 */
@Suppress("FunctionNaming")
internal class MobileCardHeaderPreviewContent(
    private val basicDimensions: BasicGridDimensions,
    private val mobileCardData: MobileCardData
) {
    @Composable
    operator fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        // Relies on the caller passing the live BoxWithConstraintsScope. Without it there is no
        // maxWidth to size the card against.
        val dimensions = calculateMobileCardDimensions(
            boxWithConstraintsScope.maxWidth,
            basicDimensions,
            GridLayoutType.LIST
        )
        // Spans two basic card widths plus the gutter between them
        val listCardSize = dimensions.basicCardWidth * 2 + basicDimensions.gutter
        // For example, with basicCardWidth 150.dp and gutter 16.dp, the modifier sets 316.dp. The
        // height limits come straight from the computed dimensions rather than from the modifier.
        FioriMobileCard(
            mobileCardData = mobileCardData,
            modifier = Modifier.width(listCardSize),
            minHeight = dimensions.minHeight,
            maxHeight = dimensions.maxHeight
        )
    }
}
