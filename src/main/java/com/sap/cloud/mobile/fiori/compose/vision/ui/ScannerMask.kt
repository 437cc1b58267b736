package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.graphics.Rect
import android.util.Size
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size as ComposeSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import com.sap.cloud.mobile.fiori.compose.vision.ROI
import java.util.LinkedList

/**
 * The boxes of the barcodes found in the last frame (accepted and rejected), in the coordinates of the analysed
 * frame, whose size the camera reports.
 */
class ScannerBounds(valid: List<Rect>, discarded: List<Rect>, previewSize: Size) {
    var valid by mutableStateOf(valid)
        private set
    var discarded by mutableStateOf(discarded)
        private set
    var previewSize by mutableStateOf(previewSize)
        private set

    fun setBounds(valid: List<Rect>, discarded: List<Rect>) {
        this.valid = valid
        this.discarded = discarded
    }

    fun foundPreviewSize(size: Size) {
        previewSize = size
    }
}

@Composable
fun rememberBounds(valid: LinkedList<Rect>, discarded: LinkedList<Rect>, previewSize: Size): ScannerBounds =
    remember { ScannerBounds(valid, discarded, previewSize) }

/**
 * The flash: null while the camera has reported no flash unit, then whether the torch is on.
 */
class FlashState(flashOn: Boolean?) {
    var flashOn by mutableStateOf(flashOn)

    @JvmName("switchFlashOn")
    fun setFlashOn(flashOn: Boolean) {
        this.flashOn = flashOn
    }
}

@Composable
fun rememberFlashState(initialToggle: Boolean?): FlashState = remember { FlashState(initialToggle) }

/** The scanning window: a centred square of this share of the smaller side. */
private const val WINDOW_SHARE = 0.7f

/**
 * The overlay over the camera preview: with the mask, the area outside the scanning window is dimmed and the window
 * posted to [roiOwner] as the region of interest; the boxes of the barcodes found are outlined, accepted ones green,
 * rejected ones red.
 */
@Composable
fun ScannerMask(roiOwner: ROIOwner, overlayConfig: OverlayConfig, bounds: ScannerBounds) {
    Canvas(modifier = Modifier.fillMaxSize().onSizeChanged {
        if (overlayConfig.displayMask && it.width > 0 && it.height > 0) {
            val side = minOf(it.width, it.height) * WINDOW_SHARE
            roiOwner.postROI(ROI((it.width - side) / 2 / it.width, (it.height - side) / 2 / it.height,
                side / it.width, side / it.height))
        }
    }) {
        if (overlayConfig.displayMask) {
            val side = size.minDimension * WINDOW_SHARE
            val left = (size.width - side) / 2
            val top = (size.height - side) / 2
            val dim = Color.Black.copy(alpha = 0.5f)
            drawRect(dim, Offset.Zero, ComposeSize(size.width, top))
            drawRect(dim, Offset(0f, top + side), ComposeSize(size.width, size.height - top - side))
            drawRect(dim, Offset(0f, top), ComposeSize(left, side))
            drawRect(dim, Offset(left + side, top), ComposeSize(size.width - left - side, side))
            drawRect(Color.White, Offset(left, top), ComposeSize(side, side), style = Stroke(width = 4f))
        }
        val scaleX = size.width / bounds.previewSize.width
        val scaleY = size.height / bounds.previewSize.height
        listOf(bounds.valid to Color.Green, bounds.discarded to Color.Red).forEach { (rects, color) ->
            rects.forEach {
                drawRect(color, Offset(it.left * scaleX, it.top * scaleY),
                    ComposeSize(it.width() * scaleX, it.height() * scaleY), style = Stroke(width = 4f))
            }
        }
    }
}
