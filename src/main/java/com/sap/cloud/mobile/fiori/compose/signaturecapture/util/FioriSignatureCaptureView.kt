/*
 * Puts a signature capture view inside Compose and configures it. The factory builds the view once
 * and attaches a value listener that calls onSigned. The update block reapplies every styling and
 * behaviour parameter. It then gives onReady a new adapter around the view and only after that
 * sets the initial signature bitmap. Callers use the adapter to read, export or clear the
 * signature.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.graphics.Bitmap

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

import com.sap.cloud.mobile.fiori.formcell.FormCell
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import com.sap.cloud.mobile.fiori.formcell.SignatureInfo

import java.text.DateFormat
import java.util.Locale

/**
 * The defaults give the regular watermark, x-mark and underline bitmap mode, a default-style date
 * in the default locale, and a black pen. A horizontalMargin of -1 means no margin is set, and
 * underlineColor is passed on as the raw int.
 */
@Composable
fun FioriSignatureView(
    isInline: Boolean,
    modifier: Modifier = Modifier,
    watermarkText: String? = null,
    watermarkMaxLines: Int = 1,
    signatureBitmap: Bitmap? = null,
    bitmapMode: SignatureCaptureFormCell.BitmapMode = SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE,
    dateTimeFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault()),
    // Signature pad customization
    penColor: Color = Color.Black,
    onReady: (FioriSignatureCaptureAdapter) -> Unit = {},
    onSigned: () -> Unit = {},
    horizontalMargin: Int = -1,
    // Underline properties
    showLineGuidance: Boolean = true,
    underlineColor: Int = 0,
    underlineHeight: Int = 3,
    // Pen velocity filter
    velocityFilterWeight: Float = 0.9f,
    // X-mark properties
    showXMark: Boolean = true,
    xMarkColor: Color = Color.Black
) {
    // The factory runs only when the view is created, so the listener is attached once. The update
    // block runs after creation and again on recomposition, so onReady may receive several
    // adapters that all wrap the same view.
    AndroidView(
        factory = { context ->
            SignatureCaptureViewInternal(context).apply {
                setCellValueChangeListener(object : FormCell.CellValueChangeListener<SignatureInfo>() {
                    override fun cellChangeHandler(newValue: SignatureInfo?) {
                        // Only a value that carries a bitmap counts as signed. A null value, or a
                        // value without a bitmap, does not call onSigned.
                        if (newValue?.bitmap != null) {
                            onSigned()
                        }
                    }
                })
            }
        },
        modifier = modifier,
        update = { view ->
            view.setPaddingRelative(0, 0, 0, 0)
            view.setIsInline(isInline)
            view.setWatermarkTitle(watermarkText)
            view.setMaxLines(watermarkMaxLines)
            view.setBitmapMode(bitmapMode)
            view.setPenColor(penColor.toArgb())
            view.setXmarkEnabled(showXMark)
            view.setXmarkColor(xMarkColor)
            view.setUnderlineEnabled(showLineGuidance)
            view.setCancelButtonEnabled(false)
            view.setFooterEnabled(false)
            view.setKeyEnabled(false)
            view.setEditable(true)
            view.setDateTimeFormatter(dateTimeFormatter)
            if (horizontalMargin != -1) {
                // This call is skipped for the -1 default, so the view keeps whatever margin it
                // already had.
                view.setHorizontalMargin(horizontalMargin)
            }
            view.setUnderlineColor(underlineColor)
            view.setUnderlineHeight(underlineHeight)
            view.setPenVelocityFilterWeight(velocityFilterWeight)
            onReady(FioriSignatureCaptureAdapter(view))
            view.setSignatureBitmap2(signatureBitmap)
        }
    )
}
