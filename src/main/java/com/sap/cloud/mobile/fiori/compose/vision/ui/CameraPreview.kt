package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager
import com.sap.cloud.mobile.fiori.compose.vision.DetectorConfig
import com.sap.cloud.mobile.fiori.compose.vision.ResultCallbackAgent

/**
 * A scanner's camera preview: binds [cameraManager] to a preview view and, while shown, hands its detector's results
 * to [agent]; the camera reports its capabilities and frame size to [observer], takes the images handed to
 * [inputImage], the scanning window from [roiOwner] and switches its torch through [flashStateOwner]. [onLinked]
 * runs once these links are made and gives what to undo before the camera is released.
 */
@Composable
internal fun <T1, T2 : DetectorConfig> CameraPreview(
    cameraManager: CameraManager<T1, T2>,
    agent: ResultCallbackAgent<T1>,
    observer: CameraCapabilitiesObserver,
    inputImage: InputImageFacade,
    roiOwner: ROIOwner,
    flashStateOwner: FlashStateOwner,
    onLinked: () -> () -> Unit = { {} }
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView(
        factory = {
            PreviewView(it).also { view ->
                cameraManager.bindView(view, lifecycleOwner) { capabilities ->
                    observer.onCameraCapabilitiesAvailable(capabilities)
                }
            }
        },
        modifier = Modifier.fillMaxSize()
    )
    // The camera is released when the preview leaves; a new agent (the caller drew again) only relinks it.
    DisposableEffect(cameraManager) {
        onDispose { cameraManager.dispose {} }
    }
    DisposableEffect(cameraManager, agent) {
        cameraManager.previewSizeAvailibility = { size ->
            observer.onAnylasisPreviewSizeAvailable(size.width, size.height)
        }
        cameraManager.detectorListener = agent
        roiOwner.onROI = cameraManager::postROI
        inputImage.onInput = { cameraManager.postDetection(it, context) }
        flashStateOwner.toggleFlash = cameraManager::toggleFlash
        val unlink = onLinked()
        onDispose { unlink() }
    }
}
