/*
 * Long-press handler that ignores the pressed offset and always calls longPress with index 2 and
 * the given states.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.geometry.Offset

private class ImageHolderLongPress2(
    val scrollState: FioriPDFScrollerState,
    val previewState: PDFPreviewState
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        longPress(2, scrollState, previewState)
    }
}
