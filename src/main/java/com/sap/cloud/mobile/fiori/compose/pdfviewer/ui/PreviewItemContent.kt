/*
 * Draws one grid cell. It makes the placeholder bitmap available to the subtree, then draws the
 * page at the given index with PreviewPageContent.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal class PreviewItemContent(
    val defaultBitmap: Bitmap,
    val previewState: PDFPreviewState,
    val scrollState: FioriPDFScrollerState,
    val renderer: PdfRenderer
) {
    @Composable
    fun Content(scope: LazyGridItemScope, index: Int) {
        // Descendants read the placeholder through LocalDefaultPreview.current rather than
        // receiving it as a parameter.
        CompositionLocalProvider(LocalDefaultPreview provides defaultBitmap) {
            PreviewPageContent(
                previewState,
                index,
                scrollState,
                renderer
            ).Content()
        }
    }
}
