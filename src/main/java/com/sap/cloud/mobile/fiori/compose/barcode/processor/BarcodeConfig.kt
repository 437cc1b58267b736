package com.sap.cloud.mobile.fiori.compose.barcode.processor

import com.sap.cloud.mobile.fiori.compose.vision.DetectorConfig

/**
 * The barcode detector's settings (those of [DetectorConfig]: back camera, auto focus, single-result mode).
 */
class BarcodeConfig private constructor() : DetectorConfig() {

    class Builder {
        fun build(): BarcodeConfig = BarcodeConfig()
    }
}
