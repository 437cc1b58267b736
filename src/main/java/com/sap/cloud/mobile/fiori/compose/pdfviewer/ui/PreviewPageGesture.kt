package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Gesture of one page in the preview grid: a tap opens that page in the viewer and closes the grid.
 */
internal fun PreviewPageGesture(
    previewState: PDFPreviewState,
    pageIndex: Int,
    scrollState: FioriPDFScrollerState
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(
        onTap = {
            previewState.chosenIndex.value = pageIndex
            scrollState.navigateToPage(pageIndex)
            previewState.displayPreview.value = false
        }
    )
}
