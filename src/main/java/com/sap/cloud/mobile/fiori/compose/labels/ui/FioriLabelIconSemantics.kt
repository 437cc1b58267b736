package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * This is one shared instance, so every caller passes the same lambda object.
 */
internal object FioriLabelIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets nothing, so the cleared icon stays hidden from accessibility services.
    }
}
