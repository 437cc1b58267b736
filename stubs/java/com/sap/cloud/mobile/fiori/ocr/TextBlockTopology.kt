// Stand-in for the text recognition of the View-based Fiori library (com.sap.cloud.mobile.fiori.ocr), which runs
// ML Kit's text recognizer. No served text recognition engine runs on the JVM, so this is a plain stand-in that lets
// the OCR scanner run: TextDetector reads no text in any frame or image and answers an empty TextBlockTopology.
package com.sap.cloud.mobile.fiori.ocr

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.sap.cloud.mobile.fiori.compose.ocr.OcrConfig
import com.sap.cloud.mobile.fiori.compose.vision.Detector
import java.util.concurrent.CountDownLatch

/** The text blocks recognised in one image, each with its box in the image. */
class TextBlockTopology(val blocks: List<Pair<String, Rect>>)

/** The text detector: a plain stand-in that recognises nothing (an empty topology for every image). */
class TextDetector : Detector<TextBlockTopology?, OcrConfig> {
    override fun detectImageAndAnswerSingle(input: InputImage, countDownLatch: CountDownLatch, block: (t: TextBlockTopology?) -> Unit) {
        block(TextBlockTopology(emptyList()))
        countDownLatch.countDown()
    }

    override fun detectImageAndAnswerSingle(uri: Uri, context: Context, block: (t: TextBlockTopology?) -> Unit) {
        block(TextBlockTopology(emptyList()))
    }

    override fun stop() {}
}
