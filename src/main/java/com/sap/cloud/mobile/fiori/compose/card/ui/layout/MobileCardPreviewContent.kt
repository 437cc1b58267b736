/*
 * Draws one FioriMobileCard whose size depends on the maximum width of an enclosing
 * BoxWithConstraints: that width feeds the list-layout grid calculation, whose column width sets
 * the card width and whose height bounds are passed straight to the card.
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
 * Creates the mobile card preview.
 */
internal class MobileCardPreviewContent(
  private val basicGridDimensions: BasicGridDimensions,
  private val mobileCardData: MobileCardData
) {


  /**
   * As a composable operator, an instance is called like a function with the scope received inside
   * BoxWithConstraints content.
   */
  @Composable
  operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
    // Only the dimension calculation needs the scope's maxWidth, so the with block ends before the
    // card is emitted.
    val cardDimensions = with(boxWithConstraintsScope) {
      calculateMobileCardDimensions(
        maxWidth = maxWidth,
        basicGridDimensions = basicGridDimensions,
        gridLayoutType = GridLayoutType.LIST
      )
    }

    //Calculate the width of the two card columns plus the gutter between them.
    val cardPreviewWidth = cardDimensions.basicCardWidth * 2 + basicGridDimensions.gutter

    // Width and height limits both derive from one maxWidth; e.g. basicCardWidth 170.dp and gutter
    // 16.dp give a 356.dp wide card.
    FioriMobileCard(
      modifier = Modifier
        .width(cardPreviewWidth),
      mobileCardData = mobileCardData,
      minHeight = cardDimensions.minHeight,
      maxHeight = cardDimensions.maxHeight)
  }
}
