/*
 * Detector settings that default to the back lens, autofocus on, and image and multi modes off.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import androidx.camera.core.CameraSelector

open class DetectorConfig {
    open var lensFacing = CameraSelector.LENS_FACING_BACK
        protected set

    open var isAutoFocus = true
        protected set

    open var supportImageMode = false
        protected set

    open var supportMultiMode = false
        /**
         * Unlike the other settings, this one can be set from anywhere in this module.
         */
        internal set


}
