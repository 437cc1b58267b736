/*
 * Places one FioriMobileCard built from the given data into the width of an enclosing
 * BoxWithConstraints. The scope's maxWidth and basicDimensions feed calculateMobileCardDimensions
 * using the LIST grid type. The card is then set to a double-column width, and its height range
 * comes from the computed minimum and maximum.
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
internal class MobileCardHeaderRatingPreviewContent(
    private val basicDimensions: BasicGridDimensions,
    private val mobileCardData: MobileCardData
) {
    @Composable
    operator fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        // Grid metrics come from the current maxWidth each time invoke runs. The layout type is
        // always LIST here.
        val dimensions = calculateMobileCardDimensions(
            boxWithConstraintsScope.maxWidth,
            basicDimensions,
            GridLayoutType.LIST
        )
        // Spans two basic card widths plus the gutter between them
        val listCardSize = dimensions.basicCardWidth * 2 + basicDimensions.gutter
        // For example, a basicCardWidth of 140.dp plus a 16.dp gutter sets a 296.dp width.
        // minHeight and maxHeight bound the height without fixing it.
        FioriMobileCard(
            mobileCardData = mobileCardData,
            modifier = Modifier.width(listCardSize),
            minHeight = dimensions.minHeight,
            maxHeight = dimensions.maxHeight
        )
    }
}
