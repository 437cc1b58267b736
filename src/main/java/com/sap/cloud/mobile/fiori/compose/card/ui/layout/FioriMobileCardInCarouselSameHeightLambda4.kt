/*
 * A shared semantics lambda that calls invisibleToUser on its receiver, hiding the decorated node
 * from accessibility services such as screen readers.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object FioriMobileCardInCarouselSameHeightLambda4 : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
    semanticsReceiver.invisibleToUser()
  }
}
