package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * This is an object, so every use shares one instance that leaves the receiver unchanged.
 */
internal object MobileCardBodyEmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics, so the cleared node stays empty
    }
}
