// Stand-in for the text recognition of the View-based Fiori library (com.sap.cloud.mobile.fiori.ocr), which runs
// ML Kit's text recognizer. ML Kit's recognizer needs native code the JVM cannot load, so TextDetector hands each
// frame or picked image (as a temp PNG) to the tesseract command and builds the TextBlockTopology from the blocks,
// lines and words it recognises, with their boxes.
package com.sap.cloud.mobile.fiori.ocr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.sap.cloud.mobile.fiori.compose.ocr.OcrConfig
import com.sap.cloud.mobile.fiori.compose.vision.Detector
import java.io.File
import java.util.concurrent.CountDownLatch

/** The text blocks recognised in one image, each with its box in the image. */
class TextBlockTopology(val blocks: List<Pair<String, Rect>>)

/** The text detector: answers each image with the text blocks tesseract reads in it (none for an image without text). */
class TextDetector : Detector<TextBlockTopology?, OcrConfig> {

    /** Reads the frame; its blocks, their lines joined by new lines and words by spaces. */
    fun detect(frame: Bitmap): TextBlockTopology {
        val png = File.createTempFile("ocr", ".png")
        try {
            png.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", png.path, "stdout", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            // level, page, block, paragraph, line, word, left, top, width, height, confidence, text
            val rows = process.inputStream.bufferedReader().readLines().drop(1).map { it.split('\t') }.filter { it.size == 12 }
            process.waitFor()
            val words = rows.filter { it[0] == "5" && it[11].isNotBlank() }.groupBy { it[2] }
            return TextBlockTopology(rows.filter { it[0] == "2" && it[2] in words }.map { block ->
                val lines = words.getValue(block[2]).groupBy { it[3] to it[4] }.values
                val (left, top, width, height) = block.subList(6, 10).map(String::toInt)
                lines.joinToString("\n") { line -> line.joinToString(" ") { it[11] } } to
                    Rect(left, top, left + width, top + height)
            })
        } finally {
            png.delete()
        }
    }

    override fun detectImageAndAnswerSingle(input: InputImage, countDownLatch: CountDownLatch, block: (t: TextBlockTopology?) -> Unit) {
        block(detect(input.bitmapInternal!!))
        countDownLatch.countDown()
    }

    override fun detectImageAndAnswerSingle(uri: Uri, context: Context, block: (t: TextBlockTopology?) -> Unit) {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        block(bitmap?.let { detect(it) })
    }

    override fun stop() {}
}
