/*
 * Renders ObjectCardContent with a state from generateObjectCardEmptyTitleUiState, passing false
 * as the first argument.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardEmptyTitleUiState

@Suppress("ktlint:standard:function-naming")
@Composable
public fun ObjectCardContentLambda8() {
  // remember keeps the state built on first composition, so recomposition does not rerun the
  // generator.
  val objectCardDataWithRegularBlankTitleState = remember { generateObjectCardEmptyTitleUiState() }
  ObjectCardContent(false, uiState = objectCardDataWithRegularBlankTitleState)
}
