package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardData
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * A column of three cards sharing one data item with custom text colors.
 */
internal val lambda_3: @Composable () -> Unit = {
  val singleData = generateObjectCardData()
  val sharedCustomStyle = ObjectCardDataCustomStyleForCollection(
   singleData,
   ObjectCardDefaults.textColors(
    MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
    MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4,
    MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
    MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12
   )
  )

  ObjectCardCustomStyleColumn(listOf(
   sharedCustomStyle,
   sharedCustomStyle,
   sharedCustomStyle
  ), ScreenType.SMALL)
}
