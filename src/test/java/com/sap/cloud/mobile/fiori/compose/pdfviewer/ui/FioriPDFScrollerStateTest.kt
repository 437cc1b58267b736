package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PDF viewer's scroller follows the pages: scrolling across a page boundary or jumping to a page moves the current page. */
@RunWith(RobolectricTestRunner::class)
class FioriPDFScrollerStateTest {

    private fun state(): FioriPDFScrollerState {
        val buffer = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888)
        // Five pages of 800x1000 px in a 500 px high view at density 1: the view shows a tenth of the document.
        return FioriPDFScrollerState(
            totalPages = 5,
            density = Density(1f),
            defaultHResBuffer = buffer,
            heightDp = 500.dp,
            rasterWidth = 800,
            rasterHeight = 1000,
            pageWidth = 800,
            pageHeight = 1000,
            pageBuffer0 = buffer,
            rasterizationBuffer0 = buffer,
        )
    }

    @Test
    fun scrollingAcrossAPageBoundaryMovesTheCurrentPage() {
        val state = state()
        assertEquals(0, state.currentPageIndex)
        // Drag the content up by 1200 px: the view now starts inside page 1.
        state.movingRasterizedWindow(800, 500, Offset.Zero, Offset(0f, -1200f), 1f)
        assertEquals(1, state.currentPageIndex)
        assertEquals(0.24, state.rasterWindowTopLeftCoord.second, 1e-6)
        // And back down to the top of the document.
        state.movingRasterizedWindow(800, 500, Offset.Zero, Offset(0f, 1200f), 1f)
        assertEquals(0, state.currentPageIndex)
    }

    @Test
    fun navigateToPageJumpsThere() {
        val state = state()
        state.navigateToPage(3)
        assertEquals(3, state.currentPageIndex)
        assertEquals(0.6, state.rasterWindowTopLeftCoord.second, 1e-6)
        assertEquals(true, state.isScrolling)
    }
}
