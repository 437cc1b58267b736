/*
 * Sizes and draws one example card inside a constraints box: list-layout dimensions are computed
 * from the box's maximum width, and the card gets the doubled width plus the height limits.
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

@Composable
internal fun BoxWithConstraintsScope.MobileCardBodyExamplePreviewContent(
    basicDimensions: BasicGridDimensions,
    mobileCardDataExample: MobileCardData,
) {
    val mobileCardDimensions =
        calculateMobileCardDimensions(maxWidth, basicDimensions, GridLayoutType.LIST)
    // Same formula as largeCardWidth: at maxWidth 360.dp on the 4-column grid with 16.dp margin
    // and gutter, basic is 156.dp, giving 328.dp, the width minus both margins.
    val cardWidth = mobileCardDimensions.basicCardWidth * 2 + basicDimensions.gutter

    FioriMobileCard(
        mobileCardData = mobileCardDataExample,
        modifier = Modifier.width(cardWidth),
        minHeight = mobileCardDimensions.minHeight,
        maxHeight = mobileCardDimensions.maxHeight,
    )
}
