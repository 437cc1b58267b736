/*
 * Turns an existing PDF, read through a PdfRenderer, into the pages an Android print job asks for.
 * onStart opens the renderer and a single-thread executor. onLayout reports the page count,
 * doubling it on landscape paper, where each PDF page is split into a top half and a bottom half.
 * onWrite sizes bitmaps to the printable area and queues one render-and-draw task per requested
 * page; the task that finishes last writes the output PDF. The tasks share the renderer and a
 * bitmap cache under a lock on the renderer, and onFinish queues the renderer's close behind any
 * pending tasks.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * PrintDocumentAdapter responsible for handling the virtual printing to the PDF document in [FioriPrinterManager].
 */
internal class FioriPrinterAdapter(
    private val name: String = "${UUID.randomUUID()}.pdf",
    private val context: Context,
    private val fileDescriptor: ParcelFileDescriptor,
) : PrintDocumentAdapter() {
    private val TAG = "FioriPrinterMngr"
    /**
     * Set by onLayout and read with !! in onWrite, so onWrite must follow a layout pass.
     */
    private var latestAttributes: PrintAttributes? = null
    /**
     * Number of printed pages: the PDF page count, doubled when the paper is landscape.
     */
    private var totalPages = 0
    /**
     * Keyed by PDF page index, not printed page index, so both halves of a landscape sheet reuse
     * one full-page render.
     */
    private var printPreviewCache: BitmapCache<Int>? = null
    /**
     * Printed page indices drawn so far; onLayout clears it when the paper size is first set or
     * stays unchanged.
     */
    private var writtenPages = mutableListOf<Int>()
    private lateinit var renderer: PdfRenderer
    private lateinit var executor: ExecutorService
    private var isCancelled = false

    override fun onStart() {
        super.onStart()
        renderer = PdfRenderer(fileDescriptor)
        // With one worker thread, queued page tasks run one at a time and in submission order,
        // which the countingDown bookkeeping in onWrite relies on.
        executor = Executors.newSingleThreadExecutor()
    }

    override fun onFinish() {
        super.onFinish()
        // Closing on the executor places the close behind any queued page tasks, so the renderer
        // is not closed while a task still renders from it; shutting down from inside the task
        // still lets that task complete.
        executor.submit {
            synchronized(renderer) {
                renderer.close()
            }
            executor.shutdown()
        }
    }

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle,
    ) {
        synchronized(this) {
            if (cancellationSignal.isCanceled) {
                isCancelled = true
                callback.onLayoutCancelled()
                return
            } else {
                isCancelled = false
            }
        }

        if (oldAttributes.mediaSize == null && newAttributes.mediaSize != null ||
            oldAttributes.mediaSize != null && oldAttributes.mediaSize == newAttributes.mediaSize
        ) {
            // Reset the written pages when the paper size is first set or stays the same
            writtenPages.clear()
        }

        latestAttributes = newAttributes

        // The cache is replaced on every layout, so bitmaps sized for earlier attributes are not
        // reused.
        synchronized(renderer) {
            printPreviewCache?.clear()
            printPreviewCache = BitmapCache(totalPages)
        }

        // Example: a 3-page PDF on landscape paper reports 6 printed pages.
        totalPages = renderer.pageCount
        // printed in landscape => 2 pdf-pages fit on 1 printed page
        if (newAttributes.mediaSize != null && newAttributes.mediaSize!!.isPortrait == false) {
            totalPages *= 2
        }

        val info = PrintDocumentInfo.Builder(name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(totalPages)
            .build()

        // The second argument marks the content as changed only when the new attributes differ
        // from the old ones.
        callback.onLayoutFinished(info, newAttributes != oldAttributes)
    }
    /**
     * Maps a printed page index to a bitmap. In landscape, index 5 becomes PDF page 2, bottom
     * half, and index 4 becomes PDF page 2, top half. A cache hit returns the stored full page, or
     * a half-height crop of it; a miss renders the full page at width by height, caches it, then
     * crops it the same way.
     */
    private fun loadPageBitmap(
        index: Int,
        isPortrait: Boolean,
        width: Int,
        height: Int,
    ): Bitmap {
        // PdfRenderer allows only one open page at a time, and onWrite opens page 0 from the
        // caller's thread, so every use of the renderer and cache takes this lock.
        synchronized(renderer) {
            val pdfPageIndex = if (isPortrait) index else index / 2
            val printPageBottom = !isPortrait && index % 2 == 1

            if (printPreviewCache?.contains(pdfPageIndex) == true) {
                val bitmap = printPreviewCache!!.get(pdfPageIndex)!!

                return if (isPortrait) {
                    bitmap
                } else {
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        if (printPageBottom) bitmap.height / 2 else 0,
                        bitmap.width,
                        bitmap.height / 2,
                    )
                }
            }

            val preloadedBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888,
            )

            // use closes the page, so the next openPage call can succeed.
            renderer.openPage(pdfPageIndex).use { pdfPage ->
                pdfPage.render(
                    preloadedBitmap,
                    null,
                    null,
                    PdfRenderer.Page.RENDER_MODE_FOR_PRINT,
                )
            }
            printPreviewCache?.push(pdfPageIndex, preloadedBitmap)

            if (isPortrait) {
                return preloadedBitmap
            }

            return Bitmap.createBitmap(
                preloadedBitmap,
                0,
                if (printPageBottom) preloadedBitmap.height / 2 else 0,
                width,
                height / 2,
            )
        }
    }

    /**
     * Counts the requested pages, then queues one task for each. Only the task that brings the
     * count to zero writes or cancels the document.
     */
    override fun onWrite(
        pageRanges: Array<out PageRange>,
        fd: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback,
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onWriteCancelled()
            return
        }

        var maxWidth = 0
        var maxHeight = 0

        // The first PDF page's size sets the aspect ratio used for every page.
        synchronized(renderer) {
            renderer.openPage(0).use {
                maxWidth = it.width
                maxHeight = it.height
            }
        }

        val printAttributes = latestAttributes!!

        val pdfDocument = PrintedPdfDocument(context, printAttributes)
        var countingDown = 0
        for (i in 0 until totalPages) {
            if (inRange(i, pageRanges)) {
                countingDown++
            }
        }
        val isPortrait = printAttributes.mediaSize?.isPortrait ?: true

        for (i in 0 until totalPages) {
            if (inRange(i, pageRanges)) {
                // availableWidth is the short side of the content rect and availableHeight is the
                // long side, whatever the orientation.
                val availableWidth = min(
                    pdfDocument.pageContentRect.width(),
                    pdfDocument.pageContentRect.height(),
                )
                    .toFloat()

                val availableHeight = max(
                    pdfDocument.pageContentRect.width(),
                    pdfDocument.pageContentRect.height(),
                )
                    .toFloat()

                // Portrait example: content 500x700 and a 600x800 PDF page give scale 0.75. Since
                // 700*0.75=525>500, the height becomes 500/0.75≈667, so the bitmap is 500x667.
                val scale = maxWidth.toFloat() / maxHeight.toFloat()
                var targetWidth = availableWidth
                var targetHeight = availableHeight

                if (isPortrait) {
                    if (availableHeight * scale > availableWidth) {
                        targetHeight = availableWidth / scale
                    } else {
                        targetWidth = availableHeight * scale
                    }
                } else {
                    // Landscape sizes the full rendered page so that each half fits the sheet.
                    // Example: content 700x500 with scale 0.75 gives 500*2*0.75=750>700, so
                    // targetWidth=700/0.75/2≈467. The page renders at 700x933, and each half is
                    // 700x467.
                    if (targetWidth * 2 * scale > availableHeight) {
                        targetWidth = availableHeight / scale / 2
                    } else {
                        targetHeight = scale * targetWidth * 2
                    }
                }

                // In landscape, targetHeight spans the sheet's width, and twice targetWidth is the
                // full page height before halving.
                val finalWidth = if (isPortrait) targetWidth else targetHeight
                val finalHeight = if (isPortrait) targetHeight else 2 * targetWidth

                val pageWidth = pdfDocument.pageContentRect.width()
                val pageHeight = pdfDocument.pageContentRect.height()

                executor.submit {
                    // Attributes are the ones captured when the task was submitted.
                    val preloadedBitmap = loadPageBitmap(i, isPortrait, finalWidth.toInt(), finalHeight.toInt())

                    // A cancelled task still decrements the count, so the last remaining task can
                    // close the document and report the cancellation.
                    if (cancellationSignal.isCanceled) {
                        countingDown--
                        if (countingDown == 0) {
                            pdfDocument.close()
                            callback.onWriteCancelled()
                        }
                        return@submit
                    }

                    val page = pdfDocument.startPage(i)

                    // Centres the bitmap inside the content rect. For example, a 500-wide bitmap
                    // in a 500-wide rect with left 36 is drawn at x 36.
                    val xOffset = ((pageWidth - preloadedBitmap.width) / 2.0f) + pdfDocument.pageContentRect.left
                    val yOffset = ((pageHeight - preloadedBitmap.height) / 2.0f) + pdfDocument.pageContentRect.top

                    page.canvas.drawBitmap(
                        preloadedBitmap,
                        xOffset,
                        yOffset,
                        Paint(),
                    )

                    pdfDocument.finishPage(page)

                    writtenPages.add(i)
                    countingDown--

                    if (countingDown == 0) {
                        // Inside the lambda, this is the adapter, so writing shares the monitor
                        // that onLayout uses for its cancellation check.
                        synchronized(this) {
                            FileOutputStream(fd.fileDescriptor).use {
                                try {
                                    pdfDocument.writeTo(it)
                                } catch (e: IOException) {
                                    // On an I/O failure, the document is closed and the exception
                                    // message is reported in place of a finish.
                                    pdfDocument.close()
                                    callback.onWriteFailed(e.message)
                                    return@submit
                                }
                                pdfDocument.close()
                                // The written file is reported as holding the requested ranges.
                                callback.onWriteFinished(arrayOf(*pageRanges))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ranges are inclusive at both ends, and an empty array matches no index.
     */
    private fun inRange(index: Int, ranges: Array<out PageRange>): Boolean {
        ranges.forEach { range ->
            if (index >= range.start && index <= range.end) {
                return true
            }
        }

        return false
    }
}
