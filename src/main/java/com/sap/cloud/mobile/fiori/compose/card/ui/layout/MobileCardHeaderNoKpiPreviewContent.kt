/*
 * Composes a single FioriMobileCard whose width comes from the space an enclosing
 * BoxWithConstraints provides. The available maxWidth goes into calculateMobileCardDimensions with
 * the LIST grid type. From the result, the card gets a two-column width, and its height bounds
 * come directly from the same metrics.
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
internal class MobileCardHeaderNoKpiPreviewContent(
    private val basicDimensions: BasicGridDimensions,
    private val mobileCardData: MobileCardData
) {
    @Composable
    operator fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        // Dimensions are always computed for GridLayoutType.LIST, whatever the card data holds.
        // Only maxWidth and basicDimensions affect the result.
        val dimensions = calculateMobileCardDimensions(
            boxWithConstraintsScope.maxWidth,
            basicDimensions,
            GridLayoutType.LIST
        )
        // Spans two basic card widths plus the gutter between them
        val listCardSize = dimensions.basicCardWidth * 2 + basicDimensions.gutter
        // Only the width is pinned. For example, a 160.dp basicCardWidth and a 12.dp gutter give a
        // 332.dp card, while height stays between the calculated minHeight and maxHeight.
        FioriMobileCard(
            mobileCardData = mobileCardData,
            modifier = Modifier.width(listCardSize),
            minHeight = dimensions.minHeight,
            maxHeight = dimensions.maxHeight
        )
    }
}
