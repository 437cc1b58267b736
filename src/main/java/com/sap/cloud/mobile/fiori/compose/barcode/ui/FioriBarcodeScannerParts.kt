package com.sap.cloud.mobile.fiori.compose.barcode.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.mlkit.vision.barcode.common.Barcode
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.barcode.processor.AssociatedHyperlink
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeConfig
import com.sap.cloud.mobile.fiori.compose.barcode.processor.OnMultiBarCodeDetectorListener
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager
import com.sap.cloud.mobile.fiori.compose.vision.ResultCallbackAgent
import com.sap.cloud.mobile.fiori.compose.vision.ui.CameraCapabilitiesObserver
import com.sap.cloud.mobile.fiori.compose.vision.ui.CameraPreview
import com.sap.cloud.mobile.fiori.compose.vision.ui.FlashState
import com.sap.cloud.mobile.fiori.compose.vision.ui.FlashStateOwner
import com.sap.cloud.mobile.fiori.compose.vision.ui.InputImageFacade
import com.sap.cloud.mobile.fiori.compose.vision.ui.OverlayConfig
import com.sap.cloud.mobile.fiori.compose.vision.ui.ROIOwner
import com.sap.cloud.mobile.fiori.qrcode.BarcodeDetector
import com.sap.cloud.mobile.onboarding.qrcodereader.google.CameraFrameSource

/**
 * Whether the "code not recognized" dialog shows; one flag for every scanner.
 */
object LocalBarcodeNotFoundStateHolder {
    val displayBarcodeNotFoundDialog: MutableState<Boolean> = mutableStateOf(false)
}

/**
 * Reports what [detector] read in the last image on the main thread: its first barcode, or that there was none (the
 * not-found dialog shows unless the listener handles it).
 */
fun onDetectionResult(listener: OnMultiBarCodeDetectorListener, context: Context, detector: BarcodeDetector) {
    val barcode = detector.results.firstOrNull()
    ContextCompat.getMainExecutor(context).execute {
        if (barcode != null) {
            listener.onBarcodeDetected(barcode)
        } else if (!listener.onBarcodeNotFound()) {
            getDisplayBarcodeNotFoundDialog(context).value = true
        }
    }
}

/**
 * The camera preview: the camera's frames go to a barcode detector configured with [barcodeConfig], whose results
 * reach [listener]; the camera reports its capabilities and frame size to [observer], takes the scanning window
 * from [roiOwner] and switches its torch through [flashStateOwner].
 */
@Composable
internal fun FioriBarcodeScannerPreview(
    barcodeConfig: BarcodeConfig,
    observer: CameraCapabilitiesObserver,
    inputImage: InputImageFacade,
    roiOwner: ROIOwner,
    flashStateOwner: FlashStateOwner,
    listener: OnMultiBarCodeDetectorListener
) {
    val context = LocalContext.current
    val detector = remember { BarcodeDetector().also { it.applyConfiguration(barcodeConfig) } }
    val cameraManager = remember { CameraManager(context, detector, barcodeConfig) }
    val agent = remember(listener) {
        object : ResultCallbackAgent<Barcode?> {
            override fun onResultDetected(result: Barcode?) {
                listener.onBarcodeDetected(result!!)
            }

            override fun onMultiResultDetected(results: List<Barcode?>) {
                listener.onMultiBarcodeDetected(results.filterNotNull())
            }

            override fun onMultiResultCaptured(snapshot: Bitmap, results: List<Barcode?>) {
                listener.onMultiBarcodeCaptured(snapshot, results.filterNotNull())
            }

            override fun onResultNotFound(): Boolean = listener.onBarcodeNotFound()
        }
    }
    CameraPreview(cameraManager, agent, observer, inputImage, roiOwner, flashStateOwner) {
        // The camera stand-in (no camera device here): the frames it is shown go to the same detector.
        val main = Handler(Looper.getMainLooper())
        val camera = CameraFrameSource.start(CameraFrameSource.FrameListener { frame ->
            val barcode = detector.detect(frame).firstOrNull()
            barcode?.let { main.post { agent.onResultDetected(it) } }
            barcode != null
        })
        camera::stop
    }
}

/**
 * The flash button, shown once the camera reported a flash unit; a click runs [onClick] and switches the torch to
 * the new state.
 */
@Composable
internal fun FlashButton(
    flashStateOwner: FlashStateOwner,
    flashState: FlashState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    if (flashState.flashOn == null) return
    IconButton(modifier = modifier, onClick = {
        onClick()
        flashStateOwner.toggleFlash(flashState.flashOn!!)
    }) {
        Icon(
            painter = painterResource(R.drawable.ic_scanner_flash),
            contentDescription = stringResource(R.string.qr_scanner_flash),
            tint = if (flashState.flashOn!!) Color.Yellow else Color.White
        )
    }
}

/**
 * The hint in the scanning window, shown with the mask.
 */
@Composable
internal fun HyperlinkText(hyperlink: AssociatedHyperlink, modifier: Modifier = Modifier, overlayConfig: OverlayConfig) {
    if (!overlayConfig.displayMask || hyperlink.fullString.isEmpty()) return
    Text(
        text = hyperlink.fullString,
        modifier = modifier.padding(horizontal = 32.dp),
        color = Color.White,
        textAlign = TextAlign.Center
    )
}

/**
 * The button that picks an image to read instead of the camera.
 */
@Composable
internal fun PictureChooserButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(modifier = modifier, onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.ic_privacy_photos),
            contentDescription = stringResource(R.string.qr_error_button_gallery),
            tint = Color.White
        )
    }
}

/**
 * The button that closes the scanner.
 */
@Composable
internal fun CancelButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(modifier = modifier, onClick = onClick) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.cancel_button),
            tint = Color.White
        )
    }
}
