package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Tag for the debug log written when a saved state is restored.
 */
internal const val TAG = "FioriPDFScrollerState"

/**
 * Creates a FioriPDFScrollerState that is remembered across Compositions.
 * @param keys Optional parameter for creating multiple remember states.
 * @param totalPages Total number of pages
 * @param pageWidth Page width in px
 * @param pageHeight Page height in px
 * @param defaultHResPageBuffer Instance of an empty default bitmap for initialization.
 * @param heightDp Height in dp
 * @param width Sliding window raster Bitmap width in px
 * @param height Sliding window raster Bitmap height in px
 * @param currentBufferIndexInitial Index (0, 1 or 2) that the scroller starts from, start with buffer 0 as default.
 * @param currentPageIndexInitial current Page Index the PDF viewer should reload as the sliding window.
 * @param imgBuffer0TopLeftInitial top left coordinate in pixels of img_buffer_0
 * @param imgBuffer1TopLeftInitial top left coordinate in pixels of img_buffer_1
 * @param imgBuffer2TopLeftInitial top left coordinate in pixels of img_buffer_2
 * @param page0TranslationInitial offset in dp of page_0
 * @param page1TranslationInitial offset in dp of page_1
 * @param page2TranslationInitial offset in dp of page_2
 */

@Composable
fun rememberPDFScrollerState(
    vararg keys: Any,
    totalPages: Int = 0,
    density: Density,
    pageWidth: Int,
    pageHeight: Int,
    defaultHResPageBuffer: Bitmap,
    heightDp: Dp,
    width: Int,
    height: Int,
    currentBufferIndexInitial: Int = 0,
    currentPageIndexInitial: Int = 0,
    imgBuffer0TopLeftInitial: Offset = Offset.Zero,
    imgBuffer1TopLeftInitial: Offset = Offset.Zero,
    imgBuffer2TopLeftInitial: Offset = Offset.Zero,
    page0TranslationInitial: DpOffset = DpOffset.Zero,
    page1TranslationInitial: DpOffset = DpOffset.Zero,
    page2TranslationInitial: DpOffset = DpOffset.Zero
): FioriPDFScrollerState {
    // When any of the keys changes, the saved state is dropped and a fresh state is built by init.
    // Only the fields written by preservePDFScrollerState survive a save.
    return rememberSaveable(
        *keys,
        saver = object : Saver<FioriPDFScrollerState, Bundle> {
            // Density, height, raster size and the default bitmap come from the current call, not
            // the bundle, so a restored state uses the sizes in effect after a configuration
            // change.
            override fun restore(value: Bundle): FioriPDFScrollerState? =
                restorePDFScrollerState(value, density, heightDp, width, height, defaultHResPageBuffer)
            override fun SaverScope.save(value: FioriPDFScrollerState): Bundle = preservePDFScrollerState(value)
        },
        init = {
            FioriPDFScrollerState(
                totalPages = totalPages,
                density = density,
                defaultHResPageBuffer = defaultHResPageBuffer,
                heightDp = heightDp,
                width = width,
                height = height,
                pageWidth = pageWidth,
                pageHeight = pageHeight,
                currentBufferIndexInitial = currentBufferIndexInitial,
                currentPageIndexInitial = currentPageIndexInitial,
                imgBuffer0TopLeftInitial = imgBuffer0TopLeftInitial,
                imgBuffer1TopLeftInitial = imgBuffer1TopLeftInitial,
                imgBuffer2TopLeftInitial = imgBuffer2TopLeftInitial,
                page0TranslationInitial = page0TranslationInitial,
                page1TranslationInitial = page1TranslationInitial,
                page2TranslationInitial = page2TranslationInitial
            )
        }
    )
}

/**
 * Save the FioriPDFScrollerState during configuration change or other events.
 */
private fun preservePDFScrollerState(value: FioriPDFScrollerState): Bundle =
    Bundle().apply {
        // Buffer index, buffer offsets and page translations are not saved. Restore rebuilds them
        // from the current page and the window position.
        putInt(ScrollerKeys.TOTAL_PAGES, value.totalPages)
        putInt(ScrollerKeys.CURRENT_PAGE, value.currentPageIndex)
        putInt(ScrollerKeys.PAGE_WIDTH, value.pageWidth)
        putInt(ScrollerKeys.PAGE_HEIGHT, value.pageHeight)
        putDouble(ScrollerKeys.WINDOW_LEFT, value.rasterWindowTopLeftCoord.first)
        putDouble(ScrollerKeys.WINDOW_TOP, value.rasterWindowTopLeftCoord.second)
    }

/**
 * Restore FioriPDFScrollerState if it was saved previously.
 */
private fun restorePDFScrollerState(
    bundle: Bundle,
    density: Density,
    heightDp: Dp,
    width: Int,
    height: Int,
    defaultHResPageBuffer: Bitmap
): FioriPDFScrollerState? {
    // getInt gives 0 for a missing key, so a bundle without these entries restores 0 pages at page
    // index 0.
    val totalPages: Int = bundle.getInt(ScrollerKeys.TOTAL_PAGES)
    val pageWidth: Int = bundle.getInt(ScrollerKeys.PAGE_WIDTH)
    val pageHeight: Int  = bundle.getInt(ScrollerKeys.PAGE_HEIGHT)
    val currentPageIndex: Int = bundle.getInt(ScrollerKeys.CURRENT_PAGE)
    // Translations are reset to a fixed layout: page 0 in place, page 1 one view height below,
    // page 2 one above. With heightDp = 600.dp that is y = 0, 600 and -600 dp.
    val page0Translation = DpOffset.Zero
    val page1Translation = DpOffset(0.dp, heightDp)
    val page2Translation = DpOffset(0.dp, -heightDp)
    // A missing window position falls back to the origin (0.0, 0.0).
    val rasterWindowTopLeftCoord: Pair<Double, Double> =  Pair(bundle.getDouble(ScrollerKeys.WINDOW_LEFT, 0.0), bundle.getDouble(ScrollerKeys.WINDOW_TOP, 0.0))

    // This always builds a state and never returns null. The buffer index takes the constructor
    // default.
    return FioriPDFScrollerState(
        totalPages = totalPages,
        density = density,
        defaultHResPageBuffer = defaultHResPageBuffer,
        heightDp = heightDp,
        width = width,
        height = height,
        pageWidth = pageWidth,
        pageHeight = pageHeight,
        currentPageIndexInitial = currentPageIndex,
        page0TranslationInitial = page0Translation,
        page1TranslationInitial =  page1Translation,
        page2TranslationInitial = page2Translation,
        rasterWindowTopLeftCoordInitial = rasterWindowTopLeftCoord
    ).apply {
        // Force a reload and resize of the restored sliding window.
        pendingReload.value = true
        // The view size can differ from the one in effect when the state was saved, so the window
        // is resized as well as reloaded.
        pendingResize.value = true

        Log.d(TAG, "restore scroll state")
    }
}
