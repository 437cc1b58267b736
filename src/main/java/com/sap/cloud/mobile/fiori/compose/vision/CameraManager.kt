/*
 * Runs live barcode-style detection: CameraX preview and RGBA image analysis are bound to a
 * lifecycle, and each frame becomes a bitmap. That bitmap is cropped to the preview's aspect ratio
 * and rotation, then to an optional region of interest, and handed to the detector, whose results
 * reach detectorListener. The analyzer and most setters (config, ROI, listener, torch, zoom) run
 * on one single-thread executor, so setting changes land between frames rather than mid-frame.
 * Each frame blocks that thread on a latch until the detector answers. bindView must run before
 * torch, zoom or focus do anything, because it creates the camera; dispose ends everything.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.Image
import android.net.Uri
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Camera scanner
 */
internal class CameraManager <T1, T2 : DetectorConfig>(
    private val context: Context? = null,
    internal var detector: Detector<T1, T2>?,
    detectorConfig: T2
) {


    /**
     * Set once, from the first analyzed frame, and never cleared in this class, so later changes
     * to the view's size do not recompute it.
     */
    private var croppedPreviewSize: Size? = null

    /**
     * region of interest
     */
    private var roi: ROI? = null

    /**
     * camera provider
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * camera instance
     */
    private var camera: Camera? = null

    /**
     * realtime processing executor thread
     */
    private val cameraExectutor = Executors.newSingleThreadExecutor()

    /**
     * camera lens facing. Front or Back
     */
    private var cameraLensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Flag to indicate if view has been disposed
     */
    @Volatile
    private var disposed = false

    /**
     * Scanner mode is to be activated or deactivate
     */
    var scannerConfig: T2 = detectorConfig
        set(value) {
            // The detector receives the new config before the field changes, both on the frame
            // thread; until the task runs, the getter still returns the old config.
            cameraExectutor.submit {
                detector?.applyConfiguration(value)
                field = value
            }
        }

    /**
     * Client specified [ResultCallbackAgent]
     */
    @Volatile
    var detectorListener: ResultCallbackAgent<T1>? = null
        set(value) {
            // Null is stored at once so dispose silences callbacks immediately; a non-null
            // listener is installed between frames on the executor.
            if (value == null) {
                field = null
            } else {
                cameraExectutor.submit {
                    field = value
                }
            }
        }

    /**
     * Invoked once the size of the cropped preview is known
     */
    @Volatile
    var previewSizeAvailibility: (Size) -> Unit = { _ -> }

    private var globalBuffer = ByteArray(0)
    /**
     * Stored on the executor thread, which is the same thread on which interestedRegion reads it,
     * so a frame never sees a half-applied region.
     */
    fun postROI(roi: ROI) {
        cameraExectutor.submit {
            this.roi = roi
        }

    }

    /**
     * One-shot detection on an image Uri; unlike live frames, a null result is reported as
     * onResultNotFound, and both outcomes are delivered on the main thread.
     */
    fun postDetection(uri: Uri, context: Context) {
        cameraExectutor.submit {
            detector?.detectImageAndAnswerSingle(uri, context) { result ->
                val executor = ContextCompat.getMainExecutor(context)
                executor.execute {
                    if (result != null) {
                        detectorListener?.onResultDetected(result)
                    } else {
                        detectorListener?.onResultNotFound()
                    }
                }
            }
        }
    }

    /**
     * Reads only plane 0, which holds every pixel because bindView requests RGBA_8888 output.
     */
    private fun toBitmap(image: Image): Bitmap {
        val buffer = image.planes[0].buffer
        val pixelStride = image.planes[0].pixelStride
        val rowStride = image.planes[0].rowStride
        // Rows may be padded: for width 1280, pixelStride 4 and rowStride 5184, padding is 64
        // bytes, so the raw bitmap is 1296 pixels wide before trimming to 1280.
        val rowPadding = rowStride - pixelStride * image.width
        val bitmap: Bitmap = Bitmap.createBitmap(image.width + rowPadding/pixelStride, image.height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(buffer)
        // The padding columns are then cut away so that only the image width remains.
        if (rowPadding == 0) return bitmap
        val trimmed = Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height)
        // The padded intermediate bitmap is no longer needed once the trimmed copy exists.
        bitmap.recycle()
        return trimmed
    }


    /**
     * Toggles flash light
     */
    fun toggleFlash(flashOn: Boolean) {
        // Does nothing until bindView has set camera.
        cameraExectutor.submit {
            camera?.cameraControl?.enableTorch(flashOn)
        }
    }

    /**
     * Dispose scanner
     *
     * Stops frame processing, drops the listener, releases the camera and shuts down the
     * processing executor before invoking [callback].
     */
    fun dispose(callback: () -> Unit) {
        // Set first so frames already queued see it and are closed without detection.
        disposed = true
        detectorListener = null
        //release the camera hardware
        cameraProvider?.unbindAll()
        // Interrupts a frame blocked on its latch; that InterruptedException is swallowed and the
        // frame is still closed.
        cameraExectutor.shutdownNow()
        callback()

    }

    /**
     * Set auto focus
     */
    private fun setFocus(width: Int, height: Int) {
        // The factory is sized to the view, so the point at half width and half height meters the
        // centre of the preview.
        val factory = SurfaceOrientedMeteringPointFactory(width.toFloat(), height.toFloat())
        val point = factory.createPoint(width.toFloat() / 2, height.toFloat() / 2)

        // Auto-exposure and auto-white-balance are always requested; autofocus only when the
        // config enables it. The action cancels itself after one second.
        val aF = if (scannerConfig.isAutoFocus) FocusMeteringAction.FLAG_AF else 0
        val aeAwb = FocusMeteringAction.FLAG_AE or FocusMeteringAction.FLAG_AWB
        camera?.cameraControl?.startFocusAndMetering(
            FocusMeteringAction.Builder(
                point,
                aeAwb or aF
            ).setAutoCancelDuration(1, TimeUnit.SECONDS).build()
        )

    }

    /**
     * Set zoom ratio. Only apply if camera supports the given ratio
     */
    fun setZoomRatio(zoomRatio: Float) {
        cameraExectutor.submit {
            // getMaxZoomRatio yields 0 when no camera or zoom state exists, so every positive
            // ratio is ignored before binding.
            if (zoomRatio <= getMaxZoomRatio()) {
                camera?.cameraControl?.setZoomRatio(zoomRatio)
            }
        }
    }

    private fun getMaxZoomRatio(): Float {
        return camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 0F
    }


    /**
     * Only flash availability is reported to the caller.
     */
    private fun buildCapabilities(cameraInfo: CameraInfo): CameraCapabilities {
        return CameraCapabilities.Builder()
            .setFlashUnitVisibility(cameraInfo.hasFlashUnit()).build()
    }

    /**
     * ROI values are fractions of the bitmap: x 0.25, y 0.4, width 0.5, height 0.2 on a 1000x2000
     * bitmap gives a 500x400 crop at (250, 800). Positions and sizes are truncated by toInt.
     */
    private fun interestedRegion(bmp: Bitmap): Bitmap {
        val roi = roi ?: return bmp
        val roiAbsPosX = roi.x * bmp.width
        val roiAbsPosY = roi.y * bmp.height
        val absWidth = roi.width * bmp.width
        val absHeight = roi.height * bmp.height
        return Bitmap.createBitmap(
            bmp,
            roiAbsPosX.toInt(),
            roiAbsPosY.toInt(),
            absWidth.toInt(),
            absHeight.toInt()
        )
    }

    /**
     * Takes the largest centred crop of the sensor frame that matches the preview's aspect ratio,
     * then rotates it toward display orientation.
     */
    private fun cropInputByViewPort(
        bmp: Bitmap,
        previewWidth: Int,
        previewHeight: Int,
        orientation: Int = 90
    ): Bitmap {
        val originWidth = bmp.width
        val originHeight = bmp.height

        var expectWHRatio: Float = previewWidth.toFloat() / previewHeight
        // Catches 90, 270 and -90: the unrotated sensor frame is then sideways relative to the
        // preview, so the expected ratio is inverted.
        if (((orientation + 360) % 180) == 90) {
            expectWHRatio = 1F / expectWHRatio
        }
        // Example: a 1280x960 frame, a 1080x1920 preview and 90 degrees give a ratio of 1.778.
        // Target width 960*1.778=1707 exceeds 1280, so the first branch keeps height
        // 1280/1.778=720. The crop is (0, 120, 1280, 720) and becomes 720x1280 after rotation.
        val targetCroppedHeight = originWidth / expectWHRatio
        val targetCroppedWidth = originHeight * expectWHRatio
        // Destructuring works because Kotlin arrays provide component1 through component5.
        val (absOriginPosX, absOriginPosY, width, height) = if (targetCroppedWidth > originWidth) {
            val croppedHeight = targetCroppedHeight.toInt()
              arrayOf(
                0,
                (originHeight - croppedHeight) / 2,
                originWidth,
                croppedHeight
            )
        } else {
            val croppedWidth = targetCroppedWidth.toInt()
             arrayOf(
                (originWidth - croppedWidth) / 2,
                0,
                croppedWidth,
                originHeight
            )
        }

        val cropped = Bitmap.createBitmap(
            bmp,
            absOriginPosX,
            absOriginPosY,
            width,
            height
        )
        // Same orientation test as above; the crop is turned by 90 degrees so the detector gets an
        // upright-for-preview image.
        if (((orientation + 360) % 180) == 90) {
            val matrix: Matrix = Matrix().apply {
                postRotate(90F)
            }
            val rotatedCropped = Bitmap.createBitmap(
                cropped, 0, 0, cropped.width, cropped.height, matrix, false
            )
            cropped.recycle()
            return rotatedCropped
        } else {
            return cropped
        }
    }

    internal fun imageAnalysisBuilder() = ImageAnalysis.Builder()

    private fun isCameraAvailable(context: Context): Boolean {
        // Uses the camera2 system service; with no camera IDs, bindView returns without binding
        // anything.
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
        val cameraIdList = manager.cameraIdList
        return cameraIdList.isNotEmpty()
    }

    /**
     * Bind camera view
     */
    fun bindView(
        view: PreviewView,
        lifecycleOwner: LifecycleOwner,
        cameraReadyCallback: (CameraCapabilities) -> Unit = {},
    ) {
        if (!isCameraAvailable(view.context)) {
            return
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(view.context)
        // The listener runs on the main executor once the provider future completes.
        cameraProviderFuture.addListener({
            // Only IllegalArgumentException is swallowed, such as bindToLifecycle finding no
            // camera for the selector; cameraReadyCallback is then skipped.
            try {
                // The owner may be destroyed while the provider future is pending; binding to it
                // then is skipped.
                if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return@addListener
                }

                cameraProvider = cameraProviderFuture.get()
                val internalObserver = object : DefaultLifecycleObserver {
                    // After destroy, the detector is null, so later frames release their latch at
                    // once without detecting.
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)

                        detector?.stop()
                        detector = null
                        owner.lifecycle.removeObserver(this)
                    }
                }
                lifecycleOwner.lifecycle.addObserver(internalObserver)
                val preview = Preview.Builder().build()
                val resolutionSelector = ResolutionSelector.Builder()
                    .setResolutionFilter { supportedSizes, rotationDegrees ->
                        //keep sizes up to 1920x1440, largest first
                        supportedSizes.filter { size ->
                            val largestDimension = max(size.width, size.height)
                            val smallestDimension = min(size.width, size.height)
                                    when {
                                        (largestDimension > 1920 || smallestDimension > 1440) -> false
                                        else -> true
                                    }
                        }.sortedBy { size -> -size.height * size.width }
                     }
                    .build()
                val imageAnalysis = imageAnalysisBuilder()
                    .setResolutionSelector(resolutionSelector)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // Runs on cameraExectutor, so it serialises with the posted ROI, config, listener,
                // torch and zoom changes.
                imageAnalysis.setAnalyzer(cameraExectutor) {
                    if (disposed) {
                        it.close()
                        return@setAnalyzer
                    }
                    val image = it.image
                    if (image == null) {
                        it.close()
                        return@setAnalyzer
                    }
                    val bitmap = toBitmap(image)
                    val cropped = cropInputByViewPort(
                        bitmap,
                        view.width,
                        view.height,
                        it.imageInfo.rotationDegrees
                    )
                    if(croppedPreviewSize == null) {
                        val largestDimension = if (cropped.width > cropped.height) cropped.width else cropped.height
                        val smallestDimension = cropped.width + cropped.height - largestDimension
                        // Oriented like the view: a 720x1280 crop under a portrait view gives
                        // Size(720, 1280), and under a landscape view Size(1280, 720).
                        croppedPreviewSize = if (view.width > view.height) {
                            Size(largestDimension, smallestDimension)
                        } else {
                            Size(smallestDimension, largestDimension)
                        }
                        val croppedPreviewSize = croppedPreviewSize!!
                        previewSizeAvailibility.invoke(Size(croppedPreviewSize.width, croppedPreviewSize.height))
                    }
                    val interestedRegion = interestedRegion(cropped)
                    // Rotation 0 because cropInputByViewPort has already rotated the bitmap.
                    val impl = InputImage.fromBitmap(interestedRegion, 0)

                    val resultLatch = CountDownLatch(1)
                    // Without a detector nothing would count the latch down, so it is released here.
                    val activeDetector = detector
                    if (activeDetector == null) {
                        resultLatch.countDown()
                    }
                    // The single-result path applies only when both image mode and multi mode are
                    // off; it reports only non-null results and never calls onResultNotFound.
                    if (scannerConfig.run {  supportImageMode != true && supportMultiMode != true}) {
                        activeDetector?.detectImageAndAnswerSingle(impl, resultLatch) { result ->
                            if (result != null) {
                                detectorListener?.onResultDetected(result)
                            }
                        }
                        try {
                            // Waits with no timeout until the detector counts down; an interrupt
                            // ends the wait silently.
                            resultLatch.await()
                        } catch (ignored: InterruptedException) {

                        }

                    } else {
                        activeDetector?.detectImageAndAnswerMultiple(impl, resultLatch) { results ->
                            if (results != null) {
                                // Image mode passes the region bitmap along with the results;
                                // multi mode passes results alone.
                                if (scannerConfig.supportImageMode) {
                                    detectorListener?.onMultiResultCaptured(interestedRegion, results)
                                } else {
                                    detectorListener?.onMultiResultDetected(results)
                                }

                            }
                        }
                        try {
                            resultLatch.await()
                        } catch (ignored: InterruptedException) {

                        }
                    }
                    // Closing the proxy lets the analyzer receive the next frame.
                    it.close()
                }

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(cameraLensFacing)
                    .build()
                // Clears use cases from any earlier bind before binding preview and analysis
                // together.
                cameraProvider!!.unbindAll()
                camera = cameraProvider!!.bindToLifecycle(
                    lifecycleOwner, cameraSelector, preview, imageAnalysis
                )
                val cameraInfo = camera!!.cameraInfo
                val capabilities = buildCapabilities(cameraInfo)
                // Runs after binding because setFocus needs camera.
                setFocus(view.width, view.height)
                preview.setSurfaceProvider(view.surfaceProvider)
                cameraReadyCallback(capabilities)
            } catch (ignored: IllegalArgumentException) {
            } }, ContextCompat.getMainExecutor(view.context)
        )
    }
}
