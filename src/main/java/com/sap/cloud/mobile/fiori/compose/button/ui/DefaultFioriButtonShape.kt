/*
 * Supplies one corner-based button shape through the FioriButtonShape contract, with 4 dp rounded
 * corners by default.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.dp

internal class DefaultFioriButtonShape(val buttonShape: CornerBasedShape = RoundedCornerShape(4.dp)) :
  FioriButtonShape {
  /**
   * rememberUpdatedState wraps the constructor value in State, so callers read the shape inside
   * composition.
   */
  @Composable override fun buttonShape(): State<CornerBasedShape> = rememberUpdatedState(buttonShape)
}
