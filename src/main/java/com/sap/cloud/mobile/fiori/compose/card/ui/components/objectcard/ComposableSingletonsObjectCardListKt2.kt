package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardData

/**
 * A row of three cards that all show the same remembered data item.
 */
internal val lambda_2: @Composable () -> Unit = {
  val data = remember { generateObjectCardData() }
  ObjectCardRow(listOf(data, data, data), ScreenType.SMALL)
}
