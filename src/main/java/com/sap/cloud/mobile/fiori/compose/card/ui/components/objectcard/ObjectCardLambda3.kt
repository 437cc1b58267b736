/*
 * Shows an ObjectCard whose data is objectCardNoContentDesc, with every other parameter at its
 * default.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.objectCardNoContentDesc

@Suppress("ktlint:standard:function-naming")
@Composable
public fun ObjectCardLambda3() {
  // remember keeps the value read on first composition, so later reads of objectCardNoContentDesc
  // are skipped on recomposition.
  val noContentObjectCardData = remember { objectCardNoContentDesc }
  ObjectCard(objectCardData = noContentObjectCardData)
}
