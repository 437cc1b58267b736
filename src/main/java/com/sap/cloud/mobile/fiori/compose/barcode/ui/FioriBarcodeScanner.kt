package com.sap.cloud.mobile.fiori.compose.barcode.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.common.Barcode
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.barcode.processor.AssociatedHyperlink
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeConfig
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeValidator
import com.sap.cloud.mobile.fiori.compose.barcode.processor.OnMultiBarCodeDetectorListener
import com.sap.cloud.mobile.fiori.compose.privacy.FioriPrivacyNoticeDialog
import com.sap.cloud.mobile.fiori.compose.privacy.FioriPrivacyNoticeDialogSettings
import com.sap.cloud.mobile.fiori.compose.privacy.FioriPrivacyNoticeType
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.vision.CameraCapabilities
import com.sap.cloud.mobile.fiori.compose.vision.ui.CameraCapabilitiesObserver
import com.sap.cloud.mobile.fiori.compose.vision.ui.FlashStateOwner
import com.sap.cloud.mobile.fiori.compose.vision.ui.InputImageFacade
import com.sap.cloud.mobile.fiori.compose.vision.ui.OverlayConfig
import com.sap.cloud.mobile.fiori.compose.vision.ui.ROIOwner
import com.sap.cloud.mobile.fiori.compose.vision.ui.ScannerMask
import com.sap.cloud.mobile.fiori.compose.vision.ui.rememberBounds
import com.sap.cloud.mobile.fiori.compose.vision.ui.rememberFlashState
import com.sap.cloud.mobile.fiori.qrcode.BarcodeDetector
import com.sap.cloud.mobile.permission.request.tracker.PermissionRequestTracker
import java.util.LinkedList

/**
 * Test tags used to find the scanner's overlay buttons.
 */
private const val CLOSE_BUTTON_TAG = "CLOSE_BUTTON"
private const val FLASH_BUTTON_TAG = "FLASH_BUTTON"
private const val GALLERY_BUTTON_TAG = "GALLERY_BUTTON"

/**
 * Full screen dialog showing the camera preview and the scanner view finder
 *
 * @param displayDialog true to display the full screen dialog, false otherwise
 * @param rationaleScreen A composable function that is invoked when explaining the camera permission rationale
 * @param onDismissRequest A lambda that is invoked when the user dismisses the dialog
 * @param permissionDeniedCallback A lambda that is invoked when the camera permission is denied
 * @param barcodeValidator An optional barcode callback method to allow filtering of detected QR codes
 * @param dialogConfig The config for this dialog (preview overlay configuration)
 * @param hyperlink the hyperlink used for the calibration
 * @param barcodeConfig the configuration of the barcode
 * @param detectorListener the callback listener when a bar code have been detected
 */
@Composable
fun FioriBarcodeScannerDialog(
    displayDialog: Boolean = false,
    rationaleScreen: @Composable ((grantCallback: () -> Unit, deniedCallback: () -> Unit) -> Unit)? = null,
    onDismissRequest: () -> Unit = {},
    permissionDeniedCallback: () -> Unit = {},
    barcodeValidator: BarcodeValidator? = null,
    dialogConfig: OverlayConfig = OverlayConfig.Builder().build(),
    hyperlink: AssociatedHyperlink = AssociatedHyperlink.Builder().build(),
    barcodeConfig: BarcodeConfig = BarcodeConfig.Builder().build(),
    detectorListener: OnMultiBarCodeDetectorListener
) {

    val context = LocalContext.current
    // A null uri means the user left the picker without choosing a file, so nothing is detected.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->

        if (uri != null) {
            // A fresh detector is created for every picked image and configured with barcodeConfig
            // before the image is read.
            val detector = BarcodeDetector()
            // Apply configuration
            detector.applyConfiguration(barcodeConfig)
            // The outcome is reported through onDetectionResult with this detector, not through
            // the barcodes passed to the lambda.
            detector.detectImageAndAnswerSingle(uri, context) { barcodes ->
                onDetectionResult(detectorListener, context, detector)
            }
        }
    }

    @Suppress("RestrictedApi")
    if (displayDialog) {
        // usePlatformDefaultWidth = false lets the dialog span the full screen width instead of
        // the platform's inset default.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnBackPress = true,
                usePlatformDefaultWidth = false
            )
        ) {
            Box(
                modifier = Modifier.background(color = MaterialTheme.colorScheme.primary)
            ) {
                // The launcher is created outside the Dialog, so its registration does not depend
                // on displayDialog. Passing it here replaces the default launcher that the
                // internal composable would otherwise create.
                FioriBarcodeScannerBoxInternal(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    rationaleScreen = rationaleScreen,
                    barcodeValidator = barcodeValidator,
                    overlayConfig = dialogConfig,
                    hyperlink = hyperlink,
                    barcodeConfig = barcodeConfig,
                    permissionDeniedCallback = permissionDeniedCallback,
                    onDismissRequest = onDismissRequest,
                    detectorListener = detectorListener,
                    launcher = launcher
                )
            }
        }
    }
}

/**
 * Check camera permission and display an internal rationale screen if needed
 *
 * @param rationaleScreen A composable function that is invoked when explaining the camera permission rationale
 * @param onDimiss An optional lambda that is invoked when the user dismisses an internal dialog screen (ignored if the request is handled by the component).
 * @param onDenied An optional lambda that is invoked when the user denies an internal dialog screen (ignored if the request is handled by the component).
 * @param onPositiveDismiss lambda invoked when the user pressed the positive close button on the privacy notice (e.g. to open the Android application settings notice).
 * @param permissionGrantedCallback A lambda that is invoked when the camera permission is granted
 */
@Composable
fun RequestCameraPermission(
    rationaleScreen: @Composable ((grantCallback: () -> Unit, deniedCallback: () -> Unit) -> Unit)? = null,
    onDimiss: () -> Unit = {},
    onDenied: () -> Unit = {},
    onPositiveDismiss: () -> Unit = onDimiss,
    permissionGrantedCallback: () -> Unit
) {
    val context = LocalContext.current
    // When tracking is disabled, the stored request count is never consulted.
    val permissionRequestTrackingEnabled = PermissionRequestTracker.isPermissionRequestTrackingEnabled(context)

    // The order of the branches matters. A granted permission wins first. Without tracking, the
    // system prompt or the rationale is always used. With tracking, only a zero count prompts. Any
    // other count shows the camera privacy notice, whose positive action is handled by
    // onPositiveDismiss.
    when {
        // This callback runs during composition, so it must only change state and must not start
        // UI work itself.
        IsPermissionGranted(context, Manifest.permission.CAMERA) -> permissionGrantedCallback()
        !permissionRequestTrackingEnabled ->
            if (rationaleScreen != null) {
                rationaleScreen(permissionGrantedCallback, onDenied)
            } else {
                val launcher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    when (isGranted) {
                        true -> permissionGrantedCallback()
                        else -> onDenied()
                    }
                }
                // Launching is deferred to SideEffect because starting an activity request while
                // composing is not allowed. SideEffect runs after every successful composition of
                // this branch, so the request can be sent again if the branch recomposes while
                // still shown.
                SideEffect {
                    launcher.launch(Manifest.permission.CAMERA)
                }
            }

        // A zero count means no request was recorded for the camera yet. Any higher count falls
        // through to the privacy notice below.
        PermissionRequestTracker.getPermissionRequestCount(context, Manifest.permission.CAMERA) == 0 ->
            if (rationaleScreen != null) {
                rationaleScreen(permissionGrantedCallback, onDenied)
            } else {
                // With tracking enabled, the count is raised before the system prompt is launched.
                // A later composition that finds the permission still missing takes the privacy
                // notice branch instead of prompting again. When a rationaleScreen is given, the
                // count is not raised here.
                PermissionRequestTracker.incrementPermissionRequestCount(context, Manifest.permission.CAMERA)
                val launcher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    when (isGranted) {
                        true -> permissionGrantedCallback()
                        else -> onDenied()
                    }
                }
                SideEffect {
                    launcher.launch(Manifest.permission.CAMERA)
                }
            }
        else -> FioriPrivacyNoticeDialog(
            settings = FioriPrivacyNoticeDialogSettings(noticeType = FioriPrivacyNoticeType.CAMERA),
            onNegativeClick = onDimiss,
            onPositiveClick = onPositiveDismiss,
            onDismiss = onDimiss
        )
    }
}

/**
 * Scanner component displaying the live camera stream and detecting barcodes.
 *
 * @param modifier The modifier used for this component
 * @param rationaleScreen A composable function that is invoked when explaining the camera permission rationale
 * @param barcodeValidator An optional barcode callback method to allow filtering of detected QR codes. If not provided then the barcodes will be directly send to the observer
 * @param overlayConfig The config for this dialog (preview overlay configuration)
 * @param hyperlink the hyperlink used for the calibration
 * @param barcodeConfig the configuration of the barcode
 * @param permissionDeniedCallback A lambda that is invoked when the camera permission is denied
 * @param onDismissRequest A lambda that is invoked when the user dismisses the dialog. If null then the cancel button won't be displayed
 * @param detectorListener the callback listener when a bar code have been detected
 */
@Composable
fun FioriBarcodeScannerBox(
    modifier: Modifier = Modifier,
    rationaleScreen: @Composable ((grantCallback: () -> Unit, deniedCallback: () -> Unit) -> Unit)? = null,
    barcodeValidator: BarcodeValidator? = null,
    overlayConfig: OverlayConfig = OverlayConfig.Builder().build(),
    hyperlink: AssociatedHyperlink = AssociatedHyperlink.Builder().build(),
    barcodeConfig: BarcodeConfig = BarcodeConfig.Builder().build(),
    permissionDeniedCallback: () -> Unit = {},
    onDismissRequest: (() -> Unit)? = null,
    detectorListener: OnMultiBarCodeDetectorListener
) {
    FioriBarcodeScannerBoxInternal(
        modifier = modifier,
        rationaleScreen = rationaleScreen,
        barcodeValidator = barcodeValidator,
        overlayConfig = overlayConfig,
        hyperlink = hyperlink,
        barcodeConfig = barcodeConfig,
        permissionDeniedCallback = permissionDeniedCallback,
        onDismissRequest = onDismissRequest,
        detectorListener = detectorListener
    )
}

/**
 * Scanner component displaying the live camera stream and detecting barcodes.
 *
 * @param modifier The modifier used for this component
 * @param rationaleScreen A composable function that is invoked when explaining the camera permission rationale
 * @param barcodeValidator An optional barcode callback method to allow filtering of detected QR codes. If not provided then the barcodes will be directly send to the observer
 * @param overlayConfig The config for this dialog (preview overlay configuration)
 * @param hyperlink the hyperlink used for the calibration
 * @param barcodeConfig the configuration of the barcode
 * @param permissionDeniedCallback A lambda that is invoked when the camera permission is denied
 * @param onDismissRequest A lambda that is invoked when the user dismisses the dialog. If null then the cancel button won't be displayed
 * @param detectorListener the callback listener when a bar code have been detected
 * @param context the Android Context used for photo selection
 * @param launcher the file selection launcher
 */
@Composable
private fun FioriBarcodeScannerBoxInternal(
    modifier: Modifier = Modifier,
    rationaleScreen: @Composable ((grantCallback: () -> Unit, deniedCallback: () -> Unit) -> Unit)? = null,
    barcodeValidator: BarcodeValidator? = null,
    overlayConfig: OverlayConfig = OverlayConfig.Builder().build(),
    hyperlink: AssociatedHyperlink = AssociatedHyperlink.Builder().build(),
    barcodeConfig: BarcodeConfig = BarcodeConfig.Builder().build(),
    permissionDeniedCallback: () -> Unit = {},
    onDismissRequest: (() -> Unit)? = null,
    detectorListener: OnMultiBarCodeDetectorListener,
    context: Context = LocalContext.current.also { getDisplayBarcodeNotFoundDialog(it).value = false },
    launcher: ManagedActivityResultLauncher<String, Uri?> = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->

        if (uri != null) {
            val detector = BarcodeDetector()
            // Apply configuration
            detector.applyConfiguration(barcodeConfig)
            detector.detectImageAndAnswerSingle(uri, context) { barcodes ->
                onDetectionResult(detectorListener, context, detector)
            }
        }
    }
) {
    val localContext = LocalContext.current
    val inputImage = InputImageFacade()
    val lifecycleOwner = LocalLifecycleOwner.current
    // This flag is set by grant, denial, dismissal, or the resume check. Once it is true, no
    // further permission request is made while this composable stays in composition.
    var permissionGrantingInvoked by remember { mutableStateOf(false) }
    // With no camera on the device, the permission request is skipped and the scanner UI below is
    // composed anyway. The gallery picker stays usable.
    if (!permissionGrantingInvoked && isCameraAvailable(LocalContext.current)) {
        RequestCameraPermission(
            rationaleScreen = rationaleScreen,
            onDimiss = {
                permissionDeniedCallback()
                permissionGrantingInvoked = true
            },
            onDenied = {
                permissionDeniedCallback()
                permissionGrantingInvoked = true
            },
            onPositiveDismiss = {
                // Start listening to App foreground to give the permission
                lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                    // The observer removes itself on the first ON_RESUME, so the permission is
                    // re-checked only once after the privacy notice. permissionGrantingInvoked is
                    // set either way, so the scanner UI is shown even when the permission is still
                    // missing.
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            lifecycleOwner.lifecycle.removeObserver(this)
                            if (!IsPermissionGranted(localContext, Manifest.permission.CAMERA)) {
                                permissionDeniedCallback()
                            }
                            permissionGrantingInvoked = true
                        }
                    }
                })
            },
            permissionGrantedCallback = {
                permissionGrantingInvoked = true
            }
        )
    }
    // The scanner is only shown once the permission request has been handled
    if (!permissionGrantingInvoked && isCameraAvailable(LocalContext.current)) {
        return
    }

    // The 100x100 size is only the starting preview size for the bounds. It is replaced once
    // onAnylasisPreviewSizeAvailable reports the real analysis size.
    val bounds = rememberBounds(LinkedList(), LinkedList(), Size(100, 100))
    // flashOn starts as null and only becomes false once the camera reports a flash unit. The
    // toggle below dereferences it with !!, so it relies on that report having arrived first.
    val flashState = rememberFlashState(null)
    val flashStateOwner = FlashStateOwner()

    val observer = object : CameraCapabilitiesObserver {
        override fun onCameraCapabilitiesAvailable(capabilities: CameraCapabilities) {
            if (capabilities.hasFlashUnit) {
                flashState.flashOn = false
            }
        }

        override fun onAnylasisPreviewSizeAvailable(width: Int, height: Int) {
            bounds.foundPreviewSize(Size(width, height))
        }
    }

    val roiOwner = ROIOwner()
    // This is the state shared through the holder, so every scanner reads and writes the same
    // flag. When no context is passed, evaluating the default context resets it to false on each
    // composition.
    val displayQRCodeNotfoundDialog = getDisplayBarcodeNotFoundDialog(localContext)
    Box(
        modifier = modifier.semantics {
            // The hyperlink text is announced only when the mask that shows it is displayed.
            // Otherwise the description is empty.
            this.contentDescription = if (overlayConfig.displayMask) {
                hyperlink.fullString
            } else {
                ""
            }
        }
    ) {
        // Every action of the not-found dialog closes it. Selecting a new image also reopens the
        // gallery picker.
        BarcodeNotFoundDialogHolder(
            displayDialogState = displayQRCodeNotfoundDialog,
            onScanWithCameraRequested = {
                displayQRCodeNotfoundDialog.value = false
            },
            onSelectNewImageRequested = {
                launcher.launch("image/*")
                displayQRCodeNotfoundDialog.value = false
            },
            onDismissRequest = {
                displayQRCodeNotfoundDialog.value = false
            }
        )

        // Wraps the caller's listener so that barcodeValidator filters single and multi results
        // before they are forwarded. Captured bitmaps are passed through unfiltered.
        val detector = object : OnMultiBarCodeDetectorListener {
            override fun onBarcodeDetected(barcode: Barcode) {
                barcodeValidator?.let { v ->
                    if (barcode.rawValue?.let(v::isValid) == true) {
                        detectorListener.onBarcodeDetected(barcode)
                    }
                } ?: run {
                    detectorListener.onBarcodeDetected(barcode)
                }
            }

            override fun onBarcodeDetected(result: String) {
                barcodeValidator?.let { v ->
                    if (v.isValid(result)) {
                        detectorListener.onBarcodeDetected(result)
                    }
                } ?: run {
                    detectorListener.onBarcodeDetected(result)
                }
            }

            // A listener that returns true has handled the miss itself. Otherwise the built-in
            // not-found dialog is shown. The detector is always told false.
            override fun onBarcodeNotFound(): Boolean {
                if (!detectorListener.onBarcodeNotFound()) {
                    displayQRCodeNotfoundDialog.value = true
                }
                return false
            }

            // Splits the detected codes into accepted and rejected bounding boxes. The listener
            // only receives the accepted codes, while both box lists go to the mask for drawing.
            // Without a validator, every code is accepted and the rejected list is empty. An empty
            // input clears both lists.
            override fun onMultiBarcodeDetected(barcodes: List<Barcode>) {
                val validatedBarcodes = LinkedList<Barcode>()
                val validBounds = LinkedList<Rect>()
                val discarded = LinkedList<Rect>()
                barcodes.forEach {
                    barcodeValidator?.let { v ->
                        if (it.rawValue?.let(v::isValid) == true) {
                            validatedBarcodes.add(it)
                            // Assumes every detected barcode has a bounding box, because the !!
                            // throws otherwise.
                            validBounds.add(it.boundingBox!!)
                        } else {
                            discarded.add(it.boundingBox!!)
                        }
                    } ?: run {
                        validatedBarcodes.add(it)
                        validBounds.add(it.boundingBox!!)
                    }
                }
                detectorListener.onMultiBarcodeDetected(validatedBarcodes)
                // The listener is notified before the mask bounds are updated for the same frame.
                bounds.setBounds(validBounds, discarded)
            }

            override fun onMultiBarcodeCaptured(barcodeBitmap: Bitmap, barcodes: List<Barcode>) {
                detectorListener.onMultiBarcodeCaptured(barcodeBitmap, barcodes)
            }
        }

        // Children of the Box are stacked in declaration order. The preview is drawn first, the
        // mask over it, and the buttons and hyperlink on top so they stay clickable.
        FioriBarcodeScannerPreview(barcodeConfig, observer, inputImage, roiOwner, flashStateOwner, detector)
        ScannerMask(roiOwner, overlayConfig, bounds)
        FlashButton(
            flashStateOwner,
            flashState,
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 20.dp, end = 20.dp)
                .testTag(FLASH_BUTTON_TAG)
        ) {
            // Flips the flash state. This requires flashOn to be non-null, which only happens
            // after a flash unit was reported.
            flashState.flashOn = !flashState.flashOn!!
        }
        HyperlinkText(
            hyperlink,
            Modifier.align(Alignment.Center),
            overlayConfig
        )
        PictureChooserButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
                .testTag(GALLERY_BUTTON_TAG),
            onClick = {
                launcher.launch("image/*")
            }
        )
        // The cancel button is shown only when a dismiss handler exists. The full screen dialog
        // always provides one.
        onDismissRequest?.let {
            CancelButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 20.dp)
                    .testTag(CLOSE_BUTTON_TAG),
                onClick = it
            )
        }
    }
}

@Composable
fun BarcodeNotFoundDialogHolder(
    displayDialogState: MutableState<Boolean>,
    onScanWithCameraRequested: () -> Unit = {},
    onSelectNewImageRequested: () -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {
    // Reading the state value here means that changing the flag recomposes this holder.
    BarcodeNotFoundDialog(
        displayDialog = displayDialogState.value,
        onScanWithCameraRequested = onScanWithCameraRequested,
        onSelectNewImageRequested = onSelectNewImageRequested,
        onDismissRequest = onDismissRequest
    )
}

/**
 * Dialog displayed when the user selected a file not containing a QR code
 *
 * @param displayDialog true to display the dialog, false otherwise
 * @param onScanWithCameraRequested A lambda that is invoked when the user requests to launch the camera to scan a QR
 * @param onSelectNewImageRequested A lambda that is invoked when the user accept to try selecting a new image
 * @param onDismissRequest A lambda that is invoked when the user dismiss this error
 */
@Composable
fun BarcodeNotFoundDialog(
    displayDialog: Boolean = false,
    onScanWithCameraRequested: () -> Unit = {},
    onSelectNewImageRequested: () -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {
    // This dialog keeps the platform default width, and its content is fixed at 280dp wide.
    if (displayDialog) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(dismissOnBackPress = true)
        ) {
            // draw a rectangle shape with rounded corners inside the dialog
            Box(
                modifier = Modifier
                    .width(280.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.fioriHorizonAttributes.sapFioriColorS1)
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.qr_error_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 20.dp, end = 24.dp),
                        color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
                        style = MaterialTheme.fioriHorizonAttributes.textAppearanceHeadline6,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(id = R.string.qr_error_message),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp),
                        color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
                        style = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(id = R.string.qr_error_button_camera),
                        modifier = Modifier
                            .testTag(CAMERA_SCAN)
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp)
                            .clickable(onClick = onScanWithCameraRequested),
                        color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                        style = MaterialTheme.fioriHorizonAttributes.textAppearanceButton,
                        textAlign = TextAlign.End
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(id = R.string.qr_error_button_gallery),
                        modifier = Modifier
                            .testTag(GALLERY_SCAN)
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp)
                            .clickable(onClick = onSelectNewImageRequested),
                        color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                        style = MaterialTheme.fioriHorizonAttributes.textAppearanceButton,
                        textAlign = TextAlign.End
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(id = R.string.qr_error_button_dismiss),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp, bottom = 20.dp)
                            .clickable(onClick = onDismissRequest),
                        color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                        style = MaterialTheme.fioriHorizonAttributes.textAppearanceButton,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}

/**
 * Utility method to test if we have a camera on the device
 */
private fun isCameraAvailable(context: Context): Boolean {
    // An empty camera id list means no camera device is available to camera2.
    return (context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).cameraIdList.isNotEmpty()
}

@VisibleForTesting
fun getDisplayBarcodeNotFoundDialog(context: Context): MutableState<Boolean> {
    // The context argument is not used, and the same holder state is returned for any context.
    return LocalBarcodeNotFoundStateHolder.displayBarcodeNotFoundDialog
}

/**
 * Checks if a particular [Manifest.permission] permission has been granted for this
 * app.
 *
 * @param context Context used to check the permission
 * @param permission Permission to be checked
 */
@VisibleForTesting
fun IsPermissionGranted(context: Context, permission: String): Boolean {
    // checkSelfPermission answers either PERMISSION_GRANTED or PERMISSION_DENIED, so any other
    // outcome counts as not granted.
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Test tags of the not-found dialog's camera and gallery actions.
 */
val CAMERA_SCAN = "CAMERA_SCAN_TEXT"
val GALLERY_SCAN = "GALLERY_SCAN_TEXT"
