package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.net.Uri
import com.sap.cloud.mobile.fiori.compose.vision.CameraCapabilities
import com.sap.cloud.mobile.fiori.compose.vision.ROI

/**
 * What the camera reports once it runs: its capabilities and the size of the frames it analyses.
 */
interface CameraCapabilitiesObserver {
    fun onCameraCapabilitiesAvailable(capabilities: CameraCapabilities)

    fun onAnylasisPreviewSizeAvailable(width: Int, height: Int)
}

/**
 * Links the flash button to the camera preview: the preview sets [toggleFlash] to switch its camera's torch.
 */
class FlashStateOwner {
    var toggleFlash: (Boolean) -> Unit = {}
}

/**
 * Links the scanner mask to the camera preview: the mask posts its scanning window, the preview hands it to the
 * camera as the region of interest of each frame.
 */
class ROIOwner {
    var onROI: (ROI) -> Unit = {}

    fun postROI(roi: ROI) = onROI(roi)
}

/**
 * The handle of the images a scanner's preview is given besides the camera's frames (an image picked from the
 * gallery): the preview sets [onInput] to hand them to its detector.
 */
class InputImageFacade {
    var onInput: (Uri) -> Unit = {}

    fun chooseInputData(uri: Uri) = onInput(uri)
}
