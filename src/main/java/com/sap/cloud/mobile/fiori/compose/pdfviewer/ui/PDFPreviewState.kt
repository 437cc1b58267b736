package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.common.BitmapCache

/**
 * State of the page preview grid of the PDF viewer: whether the grid is shown instead of the pages, the page
 * chosen by a long press (the grid scrolls to it), the page marked as displayed, and the rendered page previews.
 */
internal class PDFPreviewState(index: Int = 0, enabled: Boolean = false) {
    val displayPreview = mutableStateOf(enabled)
    val chosenIndex = mutableStateOf(index)
    val displayIndex = mutableStateOf(index)
    val zoomTriggered = mutableStateOf(0)
    val previewCache = BitmapCache<Int>(PREVIEW_CACHE_SIZE)
}

private const val PREVIEW_CACHE_SIZE = 30
