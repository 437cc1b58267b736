package com.sap.cloud.mobile.fiori.compose.ocr

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sap.cloud.mobile.fiori.compose.barcode.ui.IsPermissionGranted
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager
import com.sap.cloud.mobile.fiori.compose.vision.DetectorConfig
import com.sap.cloud.mobile.fiori.compose.vision.ResultCallbackAgent
import com.sap.cloud.mobile.fiori.compose.vision.ui.CameraCapabilitiesObserver
import com.sap.cloud.mobile.fiori.compose.vision.ui.CameraPreview
import com.sap.cloud.mobile.fiori.compose.vision.ui.FlashStateOwner
import com.sap.cloud.mobile.fiori.compose.vision.ui.InputImageFacade
import com.sap.cloud.mobile.fiori.compose.vision.ui.ROIOwner
import com.sap.cloud.mobile.fiori.ocr.TextBlockTopology
import com.sap.cloud.mobile.fiori.ocr.TextDetector
import com.sap.cloud.mobile.onboarding.qrcodereader.google.CameraFrameSource

/**
 * The text recognizer's settings (those of [DetectorConfig]: back camera, auto focus, single-result mode).
 */
class OcrConfig private constructor() : DetectorConfig() {

    class Builder {
        fun build(): OcrConfig = OcrConfig()
    }
}

/**
 * What the OCR scanner reports: the text recognised in a frame or a picked image.
 */
interface OnTextRecognitionListener {
    fun onTextDetected(topology: TextBlockTopology)
}

/**
 * Watches the app's return from the settings the privacy notice opened: on the first resume the camera permission
 * is checked again; granted, the scanner runs, else [permissionDeniedCallback] is called.
 */
internal class FioriOcrScannerBoxObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val permissionDeniedCallback: () -> Unit,
    private val permissionGranted: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            lifecycleOwner.lifecycle.removeObserver(this)
            if (IsPermissionGranted(context, Manifest.permission.CAMERA)) {
                setPermissionGranted(permissionGranted, true)
            } else {
                permissionDeniedCallback()
            }
        }
    }
}

/**
 * The camera preview of the OCR scanner: the camera's frames and the images handed to [inputImage] go to the text
 * detector, whose results reach [listener]; the camera reports to [observer], takes the scanning window from
 * [roiOwner] and switches its torch through [flashStateOwner].
 */
@Composable
internal fun FioriOcrPreview(
    ocrConfig: OcrConfig,
    observer: CameraCapabilitiesObserver,
    inputImage: InputImageFacade,
    roiOwner: ROIOwner,
    flashStateOwner: FlashStateOwner,
    listener: OnTextRecognitionListener
) {
    val context = LocalContext.current
    val detector = remember { TextDetector() }
    val cameraManager = remember { CameraManager(context, detector, ocrConfig) }
    val agent = remember(listener) {
        object : ResultCallbackAgent<TextBlockTopology?> {
            override fun onResultDetected(result: TextBlockTopology?) {
                listener.onTextDetected(result!!)
            }
        }
    }
    CameraPreview(cameraManager, agent, observer, inputImage, roiOwner, flashStateOwner) {
        // The camera stand-in (no camera device here): the frames it is shown go to the same detector.
        val main = Handler(Looper.getMainLooper())
        val camera = CameraFrameSource.start(CameraFrameSource.FrameListener { frame ->
            val topology = detector.detect(frame)
            main.post { agent.onResultDetected(topology) }
            topology.blocks.isNotEmpty()
        })
        camera::stop
    }
}
