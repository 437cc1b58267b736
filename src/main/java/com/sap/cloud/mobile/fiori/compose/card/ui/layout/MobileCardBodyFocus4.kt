/*
 * Semantics block that marks the receiving node as focused; it holds no state, so one instance
 * serves every use.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused

internal object MobileCardBodyFocus4 : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.focused = true
    }
}
