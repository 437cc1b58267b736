/*
 * Shows an ObjectCard from generateObjectCardData with its KPI value, unit, indicator and
 * description colors replaced through ObjectCardDefaults.textColors.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardData
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

@Suppress("ktlint:standard:function-naming")
@Composable
public fun ObjectCardLambda9() {
  // remember keeps one data object across recompositions.
  val objectCardDataKpiCriticalNegativeFormat = remember { generateObjectCardData() }
  // The colors are read from MaterialTheme.fioriHorizonAttributes during composition, so they
  // follow whatever attributes the enclosing theme supplies. The value uses the critical semantic
  // color and the indicator the negative one.
  ObjectCard(
      objectCardData = objectCardDataKpiCriticalNegativeFormat,
      textColors =
          ObjectCardDefaults.textColors(
              kpiValueColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
              kpiUnitColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4,
              kpiIndicatorColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
              kpiDescriptionColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12))
}
