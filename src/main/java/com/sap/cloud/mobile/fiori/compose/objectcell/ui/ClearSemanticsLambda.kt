package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Clears the semantics without setting any property.
private class ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Sets no property, so the receiver gains no semantics from this lambda.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // Intentionally empty.
  }
}
