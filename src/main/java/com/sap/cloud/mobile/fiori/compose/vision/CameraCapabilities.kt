/*
 * Holds whether the camera has a flash unit; only code in this module can create one, through the
 * internal Builder methods.
 */
package com.sap.cloud.mobile.fiori.compose.vision

class CameraCapabilities private constructor(var hasFlashUnit: Boolean) {

    class Builder {

        private var hasFlashUnit = false

        internal fun setFlashUnitVisibility(hasFlashUnit: Boolean): Builder {
            this.hasFlashUnit = hasFlashUnit
            return this
        }

        internal fun build(): CameraCapabilities {
            return CameraCapabilities(hasFlashUnit)
        }
    }
}
