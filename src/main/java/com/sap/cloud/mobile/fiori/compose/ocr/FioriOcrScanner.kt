package com.sap.cloud.mobile.fiori.compose.ocr

import android.net.Uri
import android.util.Size
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sap.cloud.mobile.fiori.compose.barcode.processor.AssociatedHyperlink
import com.sap.cloud.mobile.fiori.compose.barcode.ui.BarcodeNotFoundDialogHolder
import com.sap.cloud.mobile.fiori.compose.barcode.ui.HyperlinkText
import com.sap.cloud.mobile.fiori.compose.barcode.ui.RequestCameraPermission
import com.sap.cloud.mobile.fiori.compose.barcode.ui.CancelButton
import com.sap.cloud.mobile.fiori.compose.barcode.ui.FlashButton
import com.sap.cloud.mobile.fiori.compose.vision.CameraCapabilities
import com.sap.cloud.mobile.fiori.compose.vision.ui.CameraCapabilitiesObserver
import com.sap.cloud.mobile.fiori.compose.vision.ui.FlashStateOwner
import com.sap.cloud.mobile.fiori.compose.vision.ui.InputImageFacade
import com.sap.cloud.mobile.fiori.compose.vision.ui.OverlayConfig
import com.sap.cloud.mobile.fiori.compose.vision.ui.ROIOwner
import com.sap.cloud.mobile.fiori.compose.vision.ui.ScannerMask
import com.sap.cloud.mobile.fiori.compose.vision.ui.rememberBounds
import com.sap.cloud.mobile.fiori.compose.vision.ui.rememberFlashState
import com.sap.cloud.mobile.fiori.ocr.TextBlockTopology
import java.util.LinkedList

/**
 * Public key naming a camera-based text scan.
 */
val CAMERA_SCAN = "CAMERA_SCAN_TEXT"
/**
 * Public key naming a gallery-based text scan.
 */
val GALLERY_SCAN = "GALLERY_SCAN_TEXT"
/**
 * Test tags let UI tests locate the overlay buttons.
 */
private val CLOSE_BUTTON_TAG = "CLOSE_BUTTON"
private val FLASH_BUTTON_TAG = "FLASH_BUTTON"
private const val GALLERY_BUTTON_TAG = "GALLERY_BUTTON"

/**
 * Compose UI element that displays the OCR (Optical Character Recognition)
 * detector fluently in a full-screen dialog.If text is detected, the detection results are
 * passed back to the application via OnTextRecognitionListener. If no text is detected,
 * the not found dialog should display to allow the user to select another image.
 *
 * <p>Note that always have camera permission check before launching the detector.
 *
 * <p><strong>Declaring camera support requirements</strong>
 *
 * <p>Usage of this component requires camera access. You should declare these permission
 * in your app's AndroidManifest.xml.
 *
 *
 * @param displayDialog When set, the intended scan screen should display. Default value
 *        is set to false.This is combinable with global state to close the recognition screen.
 *
 * @param rationaleScreen Optional. A composable used to display a rationale for
 * camera permissions. Permission state and retry will be passed as callbacks
 * to this composable and can be used to display calls to action or
 * convey more information.
 *
 * @param ocrConfig Optional. Contains OCR configs for OCR detector.
 *
 * @param onDismissRequest  When polling for a close acceptance.Configurable due
 * to this component being a dialog that can be closed by the intent
 * of the application.
 *
 * @param dialogConfig Optional, configuration to change how this dialog looks and feels
 *
 * @param hyperlink Optional. Hyperlink text shown over the scanner.
 *
 * @param detectorListener  This listener is invoked when text has been detected
 * in a frame.
 */
@Composable
fun FioriOcrScannerDialog(
    displayDialog: Boolean = false,
    rationaleScreen: @Composable ((requestPermission: () -> Unit, permissionDenied: () -> Unit) -> Unit)? = null,
    onDismissRequest: () -> Unit = {},
    ocrConfig: OcrConfig = OcrConfig.Builder().build(),
    dialogConfig: OverlayConfig = OverlayConfig.Builder().build(),
    hyperlink: AssociatedHyperlink = AssociatedHyperlink.Builder().build(),
    detectorListener: OnTextRecognitionListener
) {
    // When false nothing is composed, so the camera and its lifecycle observer are not set up.
    if (displayDialog) {
        // usePlatformDefaultWidth = false lets the scanner fill the screen, and back press
        // dismisses through onDismissRequest.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnBackPress = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // The primary-colour background fills the dialog area behind the scanner box.
            Box(
                modifier = Modifier.background(MaterialTheme.colorScheme.primary)
            ) {
                // Permission denial and the close button both call onDismissRequest, so either one
                // closes the dialog.
                FioriOcrScannerBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    rationaleScreen = rationaleScreen,
                    ocrConfig = ocrConfig,
                    overlayConfig = dialogConfig,
                    hyperlink = hyperlink,
                    permissionDeniedCallback = onDismissRequest,
                    onDismissRequest = onDismissRequest,
                    detectorListener = detectorListener
                )
            }
        }
    }
}

/**
 * Compose UI element that displays the OCR (Optical Character Recognition)
 * detector fluently in the caller's UI element.This means you are responsible
 * for hiding and showing this composable.
 *
 * <p>This variant enables the embedding of the UI element into host application, but otherwise
 * acts like the Dialog.
 *
 * <p>If text is detected, the detection results are
 * passed back to the application via OnTextRecognitionListener. If no text is detected,
 * the not found dialog should display to allow the user to select another image.
 *
 * <p>Note that always have camera permission check before launching the detector.
 *
 * <p><strong>Declaring camera support requirements</strong>
 *
 * <p>Usage of this component requires camera access. You should declare these permission
 * in your app's AndroidManifest.xml.
 *
 * @param modifier Any custom modifiers you want applied to this plain text box preview.
 *
 * @param rationaleScreen Optional. A composable used to display a rationale for
 * camera permissions. Permission state and retry will be passed as callbacks
 * to this composable and can be used to display calls to action or
 * convey more information.
 *
 * @param ocrConfig Optional. Contains OCR configs for OCR detector.
 *
 * @param overlayConfig Optional, configuration of the scanner overlay.
 *
 * @param hyperlink Optional. Hyperlink text shown over the scanner.
 *
 * @param permissionDeniedCallback Invoked when the camera permission is denied.
 *
 * @param onDismissRequest  When polling for a close acceptance.Configurable due
 * to this component being a dialog that can be closed by the intent
 * of the application.
 *
 * @param detectorListener  This listener is invoked when text has been detected
 * in a frame.
 */
@Composable
fun FioriOcrScannerBox(
    modifier: Modifier = Modifier,
    rationaleScreen: @Composable ((requestPermission: () -> Unit, permissionDenied: () -> Unit) -> Unit)? = null,
    ocrConfig: OcrConfig = OcrConfig.Builder().build(),
    overlayConfig: OverlayConfig = OverlayConfig.Builder().build(),
    hyperlink: AssociatedHyperlink = AssociatedHyperlink.Builder().build(),
    permissionDeniedCallback: () -> Unit = {},
    onDismissRequest: (() -> Unit)? = null,
    detectorListener: OnTextRecognitionListener
) {
    // Lifecycle management
    val lifecycleOwner = LocalLifecycleOwner.current
    // The context is handed to the lifecycle observer that tracks the camera permission.
    val appHandle = LocalContext.current

    // Starts false so the first composition only runs the permission request.
    val permissionGranted = remember { mutableStateOf(false) }

    // Request camera permission
    RequestCameraPermission(
        rationaleScreen,
        permissionDeniedCallback,
        permissionDeniedCallback,
        {
            // Observe the lifecycle to keep track of the camera permission
            lifecycleOwner.lifecycle.addObserver(
                FioriOcrScannerBoxObserver(
                    lifecycleOwner,
                    appHandle,
                    permissionDeniedCallback,
                    permissionGranted
                )
            )
        },
        {
            // Flipping this state recomposes the box and lets it pass the permission gate.
            permissionGranted.value = true
        }
    )

    // On initial creation or permission denied, the camera stream doesn't run
    if (!permissionGranted.value) {
        // Until the grant callback sets the flag, composition stops here, so no camera preview,
        // mask or buttons are created and no remember calls below run.
        return
    }

    // The bounds start with empty lists and a 100x100 preview size; onAnylasisPreviewSizeAvailable
    // replaces the size once the analysis stream reports it.
    val boundSsHolder = rememberBounds(
        LinkedList(),
        LinkedList(),
        Size(100, 100)
    )

    // Starting with a null toggle keeps flashOn unset until the camera reports its capabilities.
    val flashState = rememberFlashState(initialToggle = null)

    // Flash Owner
    val flashCallback = FlashStateOwner()

    // Camera capabilities callback
    val updatePreviewSizeCallback = object : CameraCapabilitiesObserver {
        override fun onCameraCapabilitiesAvailable(capabilities: CameraCapabilities) {
            // Flash initialization
            if (capabilities.hasFlashUnit) {
                // Sets flash off, which also gives flashOn its first value; cameras without a
                // flash unit leave it null.
                flashState.setFlashOn(false)
            }
        }

        // The name must match CameraCapabilitiesObserver exactly, or this stops being an override.
        override fun onAnylasisPreviewSizeAvailable(width: Int, height: Int) {
            // The mask reads these bounds, so it follows the real analysis size, e.g. 1280x720,
            // rather than the starting 100x100.
            boundSsHolder.foundPreviewSize(Size(width, height))
        }
    }

    // Input source for images chosen from the gallery
    val lowLevelCallback = InputImageFacade()

    val containerModifier = modifier.semantics {
        // The hyperlink text is read out only while the mask is shown; otherwise the description
        // is left empty.
        contentDescription = if (overlayConfig.displayMask) hyperlink.fullString else ""
    }

    // Dialog composition
    Box(
        modifier = containerModifier
    ) {
        // Container variables
        val roiHolder = ROIOwner()

        // Display barcode dialog
        val displayBarcodeDialog = remember { mutableStateOf(false) }

        // Launcher for picking an image
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            if (uri == null) {
                // GetContent yields null when the user leaves the picker without choosing, and
                // then nothing is passed on.
                return@rememberLauncherForActivityResult
            }

            // The same facade instance is passed to FioriOcrPreview, so the chosen image reaches
            // the recognizer through it.
            lowLevelCallback.chooseInputData(uri)
        }

        // Dialog for when a barcode is not found
        BarcodeNotFoundDialogHolder(
            displayBarcodeDialog,
            { displayBarcodeDialog.value = false }, // set display Barcode Dialog false
            {
                // Reopens the picker so the user can choose another image.
                launcher.launch("image/*")
                // Hides the not-found dialog after the picker is launched.
                displayBarcodeDialog.value = false
            },
            { displayBarcodeDialog.value = false }
        )

        // wrapper of detector
        val detectorWrapper = object : OnTextRecognitionListener {
            override fun onTextDetected(topology: TextBlockTopology) {
                // Forwards results, and shows the not-found dialog when no text was recognized; the
                // preview receives this wrapper, not the caller's listener directly.
                if (topology.blocks.isEmpty()) displayBarcodeDialog.value = true
                detectorListener.onTextDetected(topology)
            }
        }

        // Camera preview
        FioriOcrPreview(
            ocrConfig, updatePreviewSizeCallback,
            lowLevelCallback,
            roiHolder,
            flashCallback,
            detectorWrapper
        )

        // Mask
        ScannerMask(roiHolder, overlayConfig, boundSsHolder)

        // Flash
        FlashButton(flashCallback, flashState, modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 20.dp, end = 20.dp)
            .testTag(FLASH_BUTTON_TAG)) {
            // flashOn must be non-null here; it is set only in onCameraCapabilitiesAvailable when
            // the camera has a flash unit.
            flashState.setFlashOn(!flashState.flashOn!!)
        }

        // Hyperlink
        HyperlinkText(
            hyperlink,
            modifier = Modifier.align(Alignment.Center),
            overlayConfig
        )

        // close button
        if (onDismissRequest != null) {
            // Shown only when a dismiss action exists; the dialog variant always passes one, and
            // embedded callers may omit it.
            CancelButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = 20.dp,
                        top = 20.dp
                    )
                    .testTag(CLOSE_BUTTON_TAG),
                onClick = onDismissRequest
            )
        }
    }
}

// Updates the camera permission state
internal fun setPermissionGranted(permissionState: MutableState<Boolean>, isGranted: Boolean) {
    // Writing the state recomposes readers of it, such as the permission gate above.
    permissionState.value = isGranted
}
