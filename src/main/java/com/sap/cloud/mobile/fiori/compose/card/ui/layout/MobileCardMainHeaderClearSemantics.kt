/*
 * A semantics block whose invoke leaves the receiver untouched, so it adds no semantics
 * properties.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * @suppress
 */
private object MobileCardMainHeaderClearSemantics: (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) = Unit
}
