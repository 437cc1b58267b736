/*
 * Draws one FioriMobileCard whose width and height bounds come from the list-layout grid
 * dimensions for the maximum width of an enclosing BoxWithConstraints, making the card span two
 * columns and the gutter between them.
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
 * Grid dimensions and card data are fixed at construction; each invoke only recomputes sizes from
 * the current constraints.
 */
internal class MobileCardMediaOnlyPreviewContent(
  private val basicGridDimensions: BasicGridDimensions,
  private val mobileCardData: MobileCardData
) {

  @Composable
  operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
    with(boxWithConstraintsScope) {
      val cardDimensions = calculateMobileCardDimensions(
        maxWidth = maxWidth,
        basicGridDimensions = basicGridDimensions,
        gridLayoutType = GridLayoutType.LIST
      )
      // Two column widths plus one gutter, e.g. basicCardWidth 150.dp and gutter 12.dp give
      // 312.dp.
      val cardPreviewWidth = cardDimensions.basicCardWidth * 2 + basicGridDimensions.gutter

      // Height bounds are passed through from the same calculation, so they match the width
      // derived above.
      FioriMobileCard(modifier = Modifier.width(cardPreviewWidth),
        mobileCardData = mobileCardData,
        minHeight = cardDimensions.minHeight,
        maxHeight = cardDimensions.maxHeight)
    }
  }
}
