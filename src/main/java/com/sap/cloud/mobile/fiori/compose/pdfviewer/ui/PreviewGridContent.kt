/*
 * Fills a lazy grid with one preview cell per PDF page, and each cell is drawn by
 * PreviewItemContent. All cells share a single blank placeholder bitmap sized from the scroller
 * state's page width and height. No items are added while widthState holds 0. A new placeholder is
 * created on each invocation.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

private class PreviewGridContent(
    val scrollState: FioriPDFScrollerState,
    val renderer: PdfRenderer,
    val widthState: MutableState<Int>,
    val previewState: PDFPreviewState
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        if (widthState.value != 0) {
            // Placeholder shown for pages whose preview is not rendered yet
            val defaultBitmap =
                Bitmap.createBitmap(
                    scrollState.pageWidth,
                    scrollState.pageHeight,
                    Bitmap.Config.ARGB_8888
                )
            // The item count comes from the renderer's page count, and indices run from 0 to count
            // − 1.
            grid.items(renderer.getPageCount()) { index ->
                PreviewItemContent(
                    defaultBitmap,
                    previewState,
                    scrollState,
                    renderer
                ).Content(
                    this,
                    index
                )
            }
        }
    }
}
