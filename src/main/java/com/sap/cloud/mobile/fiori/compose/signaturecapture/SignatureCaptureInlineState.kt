package com.sap.cloud.mobile.fiori.compose.signaturecapture

/**
 * The states of the inline signature capture control ([SignatureCaptureInline]).
 */
enum class SignatureCaptureInlineState {
    /** A scrim with the helper text covers the control until the user taps it. */
    ScrimPresent,

    /** The signing area is empty and takes strokes. */
    ReadyToCapture,

    /** The user has drawn on the signing area; the signature can be cleared or saved. */
    Capturing,

    /** The signature was saved; input is blocked until the user re-enters. */
    Submitted,
}
