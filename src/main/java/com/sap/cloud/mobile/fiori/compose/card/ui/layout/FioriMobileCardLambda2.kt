/*
 * A singleton semantics block that marks the node it is applied to as invisible to accessibility
 * services.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object FioriMobileCardLambda2 : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
    semanticsReceiver.invisibleToUser()
  }
}
