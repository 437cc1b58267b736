/*
 * A second semantics block with an empty body; invoking it adds nothing to the receiver.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearAndSetEmptySemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) = Unit
}
