// Stand-in for the barcode detector of the View-based Fiori library (com.sap.cloud.mobile.fiori.qrcode), which reads
// with ML Kit; ML Kit's detector needs native code the JVM cannot load, so this one reads with ZXing (through the
// camera stand-in's CameraFrameSource.decode) and answers ML Kit Barcodes. It keeps what the last image gave.
package com.sap.cloud.mobile.fiori.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeConfig
import com.sap.cloud.mobile.fiori.compose.vision.Detector
import com.sap.cloud.mobile.onboarding.qrcodereader.google.CameraFrameSource
import java.util.concurrent.CountDownLatch

/** Answers each image with its first barcode, or null when it holds none. */
class BarcodeDetector : Detector<Barcode?, BarcodeConfig> {

    /** The barcodes of the last image read (empty when it held none). */
    @Volatile
    var results: List<Barcode> = emptyList()
        private set

    /** Reads the frame; the barcodes found (ZXing reads one). */
    fun detect(frame: Bitmap): List<Barcode> {
        results = CameraFrameSource.decode(frame)?.let { listOf(toBarcode(it)) } ?: emptyList()
        return results
    }

    override fun detectImageAndAnswerSingle(input: InputImage, countDownLatch: CountDownLatch, block: (t: Barcode?) -> Unit) {
        block(detect(input.bitmapInternal!!).firstOrNull())
        countDownLatch.countDown()
    }

    override fun detectImageAndAnswerSingle(uri: Uri, context: Context, block: (t: Barcode?) -> Unit) {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        results = if (bitmap == null) emptyList() else detect(bitmap)
        block(results.firstOrNull())
    }

    override fun stop() {
        results = emptyList()
    }

    private fun toBarcode(result: Result): Barcode {
        val points = result.resultPoints.orEmpty().map { Point(it.x.toInt(), it.y.toInt()) }
        val box = if (points.isEmpty()) Rect() else Rect(points.minOf { it.x }, points.minOf { it.y },
            points.maxOf { it.x }, points.maxOf { it.y })
        val format = when (result.barcodeFormat) {
            BarcodeFormat.QR_CODE -> Barcode.FORMAT_QR_CODE
            BarcodeFormat.EAN_13 -> Barcode.FORMAT_EAN_13
            BarcodeFormat.EAN_8 -> Barcode.FORMAT_EAN_8
            BarcodeFormat.CODE_128 -> Barcode.FORMAT_CODE_128
            BarcodeFormat.CODE_39 -> Barcode.FORMAT_CODE_39
            BarcodeFormat.DATA_MATRIX -> Barcode.FORMAT_DATA_MATRIX
            BarcodeFormat.PDF_417 -> Barcode.FORMAT_PDF417
            BarcodeFormat.UPC_A -> Barcode.FORMAT_UPC_A
            else -> Barcode.FORMAT_UNKNOWN
        }
        return Barcode(object : BarcodeSource {
            override fun getFormat() = format
            override fun getValueType() = if (result.text.startsWith("http")) Barcode.TYPE_URL else Barcode.TYPE_TEXT
            override fun getBoundingBox() = box
            override fun getCalendarEvent(): Barcode.CalendarEvent? = null
            override fun getContactInfo(): Barcode.ContactInfo? = null
            override fun getDriverLicense(): Barcode.DriverLicense? = null
            override fun getEmail(): Barcode.Email? = null
            override fun getGeoPoint(): Barcode.GeoPoint? = null
            override fun getPhone(): Barcode.Phone? = null
            override fun getSms(): Barcode.Sms? = null
            override fun getUrl(): Barcode.UrlBookmark? = null
            override fun getWifi(): Barcode.WiFi? = null
            override fun getDisplayValue(): String = result.text
            override fun getRawValue(): String = result.text
            override fun getRawBytes(): ByteArray? = result.rawBytes
            override fun getCornerPoints(): Array<Point> = points.toTypedArray()
        })
    }
}
