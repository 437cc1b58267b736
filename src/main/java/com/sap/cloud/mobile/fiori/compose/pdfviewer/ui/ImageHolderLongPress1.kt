/*
 * Long-press handler that ignores the pressed offset and always calls longPress with index 1 and
 * the given states.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.geometry.Offset

private class ImageHolderLongPress1(
    val scrollState: FioriPDFScrollerState,
    val previewState: PDFPreviewState
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        longPress(1, scrollState, previewState)
    }
}
