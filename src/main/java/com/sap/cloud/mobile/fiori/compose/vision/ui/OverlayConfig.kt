package com.sap.cloud.mobile.fiori.compose.vision.ui

/**
 * The scanner's overlay: whether the mask (the dimmed frame around the scanning window, with the hint) is shown.
 */
class OverlayConfig private constructor(val displayMask: Boolean) {

    class Builder {
        fun build(): OverlayConfig = OverlayConfig(true)
    }
}
