package com.sap.cloud.mobile.fiori.compose.signaturecapture

/**
 * An action that does nothing.
 */
internal object SignatureCaptureInlineEmptyAction : () -> Unit {
    /**
     * Left empty on purpose, so invoking this action never has any effect.
     */
    override fun invoke() {}
}
