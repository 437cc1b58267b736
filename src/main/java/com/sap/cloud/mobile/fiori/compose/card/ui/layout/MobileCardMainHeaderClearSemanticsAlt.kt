/*
 * A semantics lambda that sets nothing on its receiver; invoke just returns Unit, so no properties
 * are added.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * @suppress
 */
private object MobileCardMainHeaderClearSemanticsAlt: (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) = Unit
}
