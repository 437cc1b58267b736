package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block for the header that clears child semantics and sets none of its own. */
internal object AttachmentHeaderClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * An empty block means the header adds no semantics of its own.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Intentionally empty: no semantics properties are set.
    }
}
