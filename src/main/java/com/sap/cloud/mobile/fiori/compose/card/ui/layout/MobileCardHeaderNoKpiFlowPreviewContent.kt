/*
 * Draws one FioriMobileCard for the held card data, sized from the width offered by an enclosing
 * BoxWithConstraints. invoke reads that scope's maxWidth and gets LIST-layout metrics from
 * calculateMobileCardDimensions. It then sets the card's width to the list span and passes the
 * computed minimum and maximum heights through unchanged.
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
internal class MobileCardHeaderNoKpiFlowPreviewContent(
    private val basicDimensions: BasicGridDimensions,
    private val mobileCardData: MobileCardData
) {
    /**
     * Needs a BoxWithConstraintsScope, so it must be called from BoxWithConstraints content. The
     * size follows whatever maxWidth that scope reports at the time of composition.
     */
    @Composable
    operator fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        val dimensions = calculateMobileCardDimensions(
            boxWithConstraintsScope.maxWidth,
            basicDimensions,
            GridLayoutType.LIST
        )
        // Spans two basic card widths plus the gutter between them
        val listCardSize = dimensions.basicCardWidth * 2 + basicDimensions.gutter
        // The width is fixed to the list span. For example, a basicCardWidth of 150.dp and a 16.dp
        // gutter give 316.dp. Height can still vary between the computed minHeight and maxHeight.
        FioriMobileCard(
            mobileCardData = mobileCardData,
            modifier = Modifier.width(listCardSize),
            minHeight = dimensions.minHeight,
            maxHeight = dimensions.maxHeight
        )
    }
}
