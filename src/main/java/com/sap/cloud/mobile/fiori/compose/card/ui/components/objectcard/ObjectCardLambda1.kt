/*
 * Shows an ObjectCard filled from generateObjectCardData, with every other ObjectCard parameter at
 * its default.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardData

@Suppress("ktlint:standard:function-naming")
@Composable
public fun ObjectCardLambda1() {
  // remember keeps one data object across recompositions.
  val objectCardData = remember { generateObjectCardData() }
  ObjectCard(objectCardData = objectCardData)
}
