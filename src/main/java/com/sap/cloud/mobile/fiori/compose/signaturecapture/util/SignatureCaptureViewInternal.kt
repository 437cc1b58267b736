package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import com.sap.cloud.mobile.fiori.formcell.SignatureInfo

/**
 * The signature pad behind [FioriSignatureView]: the form cell's pad plus the settings only the Compose
 * controls use (inline sizing, an x mark in its own colour, a shown bitmap) and the signature as a transparent
 * bitmap of the strokes alone.
 */
class SignatureCaptureViewInternal(context: Context) : SignatureCaptureFormCell(context) {

    private val padMinimumHeight = mSignaturePad.minimumHeight
    private var xmarkEnabled = true
    private val xmarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.BLACK
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var mode = BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE
    private var shownBitmap: Bitmap? = null

    init {
        // The x mark is drawn here, in its own colour, instead of by the pad.
        super.setXmarkEnabled(false)
    }

    /** Inline, the pad takes the height the Compose layout gives it instead of its own minimum. */
    fun setIsInline(isInline: Boolean) {
        mSignaturePad.minimumHeight = if (isInline) 0 else padMinimumHeight
    }

    override fun setXmarkEnabled(enabled: Boolean) {
        xmarkEnabled = enabled
        invalidate()
    }

    fun setXmarkColor(color: Color) {
        xmarkPaint.color = color.toArgb()
        invalidate()
    }

    /** The stand-in cell has no cancel button of its own; the Compose control draws its own. */
    fun setCancelButtonEnabled(enabled: Boolean) {
    }

    /** The stand-in cell has no footer of its own; the Compose control draws its own. */
    fun setFooterEnabled(enabled: Boolean) {
    }

    /** The stand-in cell has no key row; the Compose control draws its own header. */
    fun setKeyEnabled(enabled: Boolean) {
    }

    /** The stand-in pad draws strokes of one width, so there is no velocity to filter. */
    fun setPenVelocityFilterWeight(weight: Float) {
    }

    override fun setBitmapMode(mode: BitmapMode) {
        this.mode = mode
        super.setBitmapMode(mode)
    }

    /** Shows a signature captured before; called on every update, so only a new non-null bitmap is applied. */
    fun setSignatureBitmap2(bitmap: Bitmap?) {
        if (bitmap != null && bitmap !== shownBitmap) {
            value = SignatureInfo(bitmap)
        }
        shownBitmap = bitmap
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (xmarkEnabled) {
            val pad = mSignaturePad
            canvas.save()
            canvas.translate(pad.left.toFloat(), pad.top.toFloat())
            drawXmark(canvas, pad.width, pad.height)
            canvas.restore()
        }
    }

    override fun getValue(): SignatureInfo {
        val info = super.getValue()
        val bitmap = info.bitmap
        if (bitmap != null && xmarkEnabled && mode == BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE) {
            drawXmark(Canvas(bitmap), bitmap.width, bitmap.height)
        }
        return info
    }

    /** The x mark at the pad's guide place: above the start of the underline (which the pad draws at 70 % height). */
    private fun drawXmark(canvas: Canvas, width: Int, height: Int) {
        val lineY = height * 0.7f
        val margin = width * 0.05f
        val size = height * 0.08f
        canvas.drawLine(margin, lineY - 3 * size, margin + size, lineY - 2 * size, xmarkPaint)
        canvas.drawLine(margin + size, lineY - 3 * size, margin, lineY - 2 * size, xmarkPaint)
    }

    /**
     * The strokes (and a shown bitmap) alone on a transparent background, without guides or watermark;
     * [trimBlankSpace] cuts the bitmap down to the signed part. An empty pad gives a blank bitmap.
     */
    fun getTransparentSignatureBitmap(trimBlankSpace: Boolean): Bitmap {
        val background = mSignaturePad.background
        mSignaturePad.background = null
        super.setBitmapMode(BitmapMode.REGULAR)
        val bitmap = super.getValue().bitmap
        super.setBitmapMode(mode)
        mSignaturePad.background = background
        if (bitmap == null) {
            return Bitmap.createBitmap(maxOf(1, mSignaturePad.width), maxOf(1, mSignaturePad.height), Bitmap.Config.ARGB_8888)
        }
        return if (trimBlankSpace) bitmap.trimTransparent() else bitmap
    }

    private fun Bitmap.trimTransparent(): Bitmap {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (pixels[y * width + x] ushr 24 != 0) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0) {
            return this
        }
        return Bitmap.createBitmap(this, left, top, right - left + 1, bottom - top + 1)
    }
}
