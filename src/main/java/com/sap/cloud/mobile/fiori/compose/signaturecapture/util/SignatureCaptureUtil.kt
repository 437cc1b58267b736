package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** This size in whole pixels of the current density. */
@Composable
fun Dp.toPixels(): Int = with(LocalDensity.current) { roundToPx() }

/**
 * A copy of this signature bitmap with every inked pixel in [inkColor], each keeping its own alpha, so a
 * signature captured in one day/night mode shows in the pen colour of the other.
 */
fun Bitmap.restoreBitmapWithCorrectInkColor(inkColor: Int): Bitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    val rgb = inkColor and 0x00FFFFFF
    for (i in pixels.indices) {
        val alpha = pixels[i] ushr 24
        if (alpha != 0) {
            pixels[i] = (alpha shl 24) or rgb
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Saver of the capture adapter. The adapter wraps the signing view, which cannot go into saved state, so
 * nothing is saved: after recreation the new view hands its own adapter over through onReady.
 */
object SignatureCaptureSaver : Saver<FioriSignatureCaptureAdapter?, Any> {
    override fun SaverScope.save(value: FioriSignatureCaptureAdapter?): Any? = null

    override fun restore(value: Any): FioriSignatureCaptureAdapter? = null
}
