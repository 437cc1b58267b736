/*
 * Tracks a vertical sliding window over a multi-page document laid out as one tall column, and
 * maps that window onto three rotating bitmap slots so the view can draw up to three page images
 * at once. The window position is a pair of normalized coordinates in 0..1 over the zoomed
 * document size. It is moved by navigateToPage, movingRasterizedWindow and notifyPageSizeChanged,
 * and each of these ends by calling paging, which works out which pages the window touches,
 * rotates the slot indices and recomputes each slot's dp offset and source top-left. Slot offsets,
 * source coordinates, zoom and reload flags are Compose state, so composables that read them
 * recompose on change. rememberPDFScrollerState keeps one instance across recompositions and,
 * through a Bundle saver, across saved-state recreation.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.BitmapCache

/**
 * Holds two three-slot rings: page bitmaps indexed by currentBufferIndex, and rasterization
 * bitmaps, offsets and top-left coordinates indexed by currentDisplayBufferIndex. Buffer
 * parameters 1 and 2 default to slot 0's bitmap, so a caller passing one bitmap gets that same
 * instance in all three slots until a setter replaces one.
 */
class FioriPDFScrollerState(
    val totalPages: Int = 0,
    val density: Density,
    val defaultHResBuffer: Bitmap,
    val heightDp: Dp,
    private var rasterWidth: Int,
    private var rasterHeight: Int,
    val pageWidth: Int,
    val pageHeight: Int,
    currentBufferIndex: Int = 0,
    currentPageIndex: Int = 0,
    private var pageBuffer0: Bitmap,
    private var pageBuffer1: Bitmap = pageBuffer0,
    private var pageBuffer2: Bitmap = pageBuffer0,
    private var rasterizationBuffer0: Bitmap,
    private var rasterizationBuffer1: Bitmap = rasterizationBuffer0,
    private var rasterizationBuffer2: Bitmap = rasterizationBuffer0,
    initialZoomRatio: Float =1f,
    initialPage0RasterizationOffset: DpOffset = DpOffset.Zero,
    initialPage1RasterizationOffset: DpOffset = DpOffset.Zero,
    initialPage2RasterizationOffset: DpOffset = DpOffset.Zero,
    initialImgBuffer0TopLeftCoord: Offset = Offset.Zero,
    initialImgBuffer1TopLeftCoord: Offset = Offset.Zero,
    initialImgBuffer2TopLeftCoord: Offset = Offset.Zero,
    internal var rasterWindowTopLeftCoord: Pair<Double,Double> = Pair(0.0, 0.0)
){
    var currentBufferIndex: Int = currentBufferIndex
    var currentDisplayBufferIndex: Int = 0
        private set
    var currentPageIndex:Int = currentPageIndex

    /**
     * Ring arithmetic is modulo 3, so the next index after 2 is 0. The prev index adds 2 rather
     * than subtracting 1, so index 0 gives 2 without a negative remainder.
     */
    val nextBufferIndex: Int get() = (currentBufferIndex + 1) % 3
    val prevBufferIndex: Int get() = (currentBufferIndex + 2) % 3
    val nextDisplayBufferIndex: Int get() = (currentDisplayBufferIndex + 1) % 3
    val prevDisplayBufferIndex: Int get() = (currentDisplayBufferIndex + 2) % 3

    private var rasterWindowStep:Float = 1f// the vertical proportion that rasterization view covers
    /**
     * Window size in normalized document units, with height equal to rasterWindowStep and width 1
     * over zoom after any resize or zoom. Top-left coordinates are clamped to 0..(1 minus this
     * size) so the window stays inside the document.
     */
    private var rasterizedWindowSize:Size = Size(1f,1f)
    var rasterizedImageViewHeight:Dp  = heightDp
        private set // Shared height for all buffers
    /**
     * Fraction of one zoomed page that the view shows, computed as view height in px over
     * rasterHeight times zoom; a 1000 px view over a 2000 px raster at zoom 1 gives 0.5. paging
     * uses 1 minus this height as the crop start when a slot shows the lower part of a page.
     */
    var normalizedImageSubSize:Size = Size(1f, 1f)
        private set

    /**
     * Window height in px, fixed at construction; the init block and notifyPageSizeChanged use it,
     * while movingRasterizedWindow uses its own windowHeight argument instead.
     */
    private val windowHeight: Float = with(density){heightDp.toPx()}

    var isScrolling:Boolean=false
    /**
     * Moves both rings forward one slot together and advances the page, with no bounds check here;
     * paging calls this only when the crossing page is one past the current page.
     */
    fun flipToNextPage(){
        currentBufferIndex = nextBufferIndex
        currentDisplayBufferIndex = nextDisplayBufferIndex
        currentPageIndex++
    }

    /**
     * Mirror of flipToNextPage, rotating both rings back one slot and decrementing the page.
     */
    fun flipToPrevPage(){
        currentBufferIndex = prevBufferIndex
        currentDisplayBufferIndex = prevDisplayBufferIndex
        currentPageIndex--
    }

    /**
     * Jumps straight to a page without rotating. It puts the window top at the page start (page 3
     * of 10 gives 0.3), keeps the horizontal position and resets both ring indices to 0, so slot 0
     * holds the target page. Because the current page already equals the page at the window top,
     * paging does no flip and only lays out the slots.
     */
    fun navigateToPage(index: Int){
        val yCoord = index * (1.0/totalPages)
        rasterWindowTopLeftCoord = Pair(rasterWindowTopLeftCoord.first,yCoord)
        currentPageIndex = index
        currentBufferIndex = 0
        currentDisplayBufferIndex = 0
        currentRasterizationOffset = DpOffset.Zero
        zoomRatio.value
        paging()
        isScrolling = true
        lastScrollTime.value = System.currentTimeMillis()
    }
    /**
     * Accessors over the page ring relative to currentBufferIndex. Setting one replaces the bitmap
     * in that slot, so after a flip the same bitmap is reached under a different name.
     */
    var prevPageBuffer: Bitmap
        get() = rollingPageBuffer[prevBufferIndex]
        set(value) {
            rollingPageBuffer[prevBufferIndex] = value
        }
    var currentPageBuffer: Bitmap
        get() = rollingPageBuffer[currentBufferIndex]
        set(value) {
            rollingPageBuffer[currentBufferIndex] = value
        }
    var nextPageBuffer: Bitmap
        get() = rollingPageBuffer[nextBufferIndex]
        set(value) {
            rollingPageBuffer[nextBufferIndex] = value
        }
    /**
     * Same pattern for the rasterization ring, but indexed by the display index, which moves in
     * step with the buffer index except after navigateToPage resets both to 0.
     */
    var currentRasterizationBuffer: Bitmap
        get() = rollingRasterizationBuffer[currentDisplayBufferIndex]
        set(value) {
            rollingRasterizationBuffer[currentDisplayBufferIndex] = value
        }
    var nextRasterizationBuffer: Bitmap
        get() = rollingRasterizationBuffer[nextDisplayBufferIndex]
        set(value) {
            rollingRasterizationBuffer[nextDisplayBufferIndex] = value
        }
    var prevRasterizationBuffer: Bitmap
        get() = rollingRasterizationBuffer[prevDisplayBufferIndex]
        set(value) {
            rollingRasterizationBuffer[prevDisplayBufferIndex] = value
        }
    /**
     * Setting the current offset also places next one rasterizedImageViewHeight below and prev one
     * above, keeping the three slots stacked as a column. Because next and prev have private
     * setters, outside code can only move the column as a whole.
     */
    var currentRasterizationOffset: DpOffset
        get() = rollingRasterizationOffsetBuffer[currentDisplayBufferIndex].value
        set(value) {
            rollingRasterizationOffsetBuffer[currentDisplayBufferIndex].value = value
            // when setting the current offset directly , the following two must also be set.
            nextRasterizationOffset = DpOffset(value.x,value.y + rasterizedImageViewHeight)
            prevRasterizationOffset = DpOffset(value.x,value.y - rasterizedImageViewHeight)
        }
    var nextRasterizationOffset: DpOffset
        get() = rollingRasterizationOffsetBuffer[nextDisplayBufferIndex].value
        private set(value) {
            rollingRasterizationOffsetBuffer[nextDisplayBufferIndex].value = value
        }
    var prevRasterizationOffset: DpOffset
        get() = rollingRasterizationOffsetBuffer[prevDisplayBufferIndex].value
        private set(value) {
            rollingRasterizationOffsetBuffer[prevDisplayBufferIndex].value = value
        }
    /**
     * Setting the current source top-left copies its x into next and prev while keeping their own
     * y. Horizontal pan is therefore shared by all slots, and only the vertical crop differs per
     * slot.
     */
    var currentRasterizationTopLeftCoord: Offset
        get() = rollingRasterizationTopLeftCoordsBuffer[currentDisplayBufferIndex].value
        set(value) {
            rollingRasterizationTopLeftCoordsBuffer[currentDisplayBufferIndex].value = value
            // same as above
            nextRasterizationTopLeftCoord = Offset(value.x , nextRasterizationTopLeftCoord.y)
            prevRasterizationTopLeftCoord = Offset(value.x , prevRasterizationTopLeftCoord.y)
        }

    var nextRasterizationTopLeftCoord: Offset
        get() = rollingRasterizationTopLeftCoordsBuffer[nextDisplayBufferIndex].value
        set(value) {
            rollingRasterizationTopLeftCoordsBuffer[nextDisplayBufferIndex].value = value
        }
    var prevRasterizationTopLeftCoord: Offset
        get() = rollingRasterizationTopLeftCoordsBuffer[prevDisplayBufferIndex].value
        set(value) {
            rollingRasterizationTopLeftCoordsBuffer[prevDisplayBufferIndex].value = value
        }

    /**
     * The rings are declared above the init block because the offset setter called there indexes
     * these arrays, and Kotlin runs property initializers and init blocks in declaration order.
     */
    val rollingPageBuffer = arrayOf(pageBuffer0,pageBuffer1,pageBuffer2)
    // this offset defines how many dp should the rasterization window go down relative to the container, in order to rasterize the right position of pdf
    val rollingRasterizationOffsetBuffer = arrayOf(mutableStateOf(initialPage0RasterizationOffset),mutableStateOf(initialPage1RasterizationOffset),mutableStateOf(initialPage2RasterizationOffset))
    /**
     * Source crop top-left for each slot in normalized page units: x is the window's document x,
     * and y is how far down its page the slot's image starts.
     */
    val rollingRasterizationTopLeftCoordsBuffer = arrayOf(mutableStateOf(initialImgBuffer0TopLeftCoord),mutableStateOf(initialImgBuffer1TopLeftCoord),mutableStateOf(initialImgBuffer2TopLeftCoord))
    val rollingRasterizationBuffer = arrayOf(rasterizationBuffer0,rasterizationBuffer1,rasterizationBuffer2)

    /**
     * Document size in px at the current zoom with all pages stacked; a 1000 by 2000 raster over 4
     * pages at zoom 2 gives 2000 by 16000.
     */
    var globalSize = Size(rasterWidth*initialZoomRatio,rasterHeight*totalPages*initialZoomRatio)
        private set
    /**
     * Absolute zoom. movingRasterizedWindow treats any zoom argument different from this value as
     * a zoom and scales globalSize by it directly, so callers pass the accumulated ratio, not a
     * per-event factor.
     */
    var zoomRatio = mutableStateOf(initialZoomRatio)
    /**
     * Flags for consumers: pendingReload starts true so a fresh state loads once, and restore sets
     * both flags true.
     */
    var pendingReload = mutableStateOf(true)
    var pendingResize = mutableStateOf(false)

    init {
       Log.d(TAG, "creating state")
        this.zoomRatio.value = initialZoomRatio
        // Fraction of the document height the window covers, capped at 1; a 1000 px window over a
        // 2000 px raster and 4 pages at zoom 1 gives 0.125.
        this.rasterWindowStep = (windowHeight /rasterHeight * zoomRatio.value / totalPages).coerceAtMost(1.0f)
        this.rasterizedWindowSize = Size(1f,rasterWindowStep)
        this.globalSize = Size(rasterWidth*initialZoomRatio,rasterHeight*totalPages*initialZoomRatio) // scaled size
        // The view height is capped at the window height, and the px-based recomputation below
        // replaces this value.
        this.rasterizedImageViewHeight = with(density){(rasterHeight * initialZoomRatio).toDp()}.value.coerceAtMost(heightDp.value).dp
        // Sets slot 0's offset to zero and, through the setter, stacks the other two slots above
        // and below it.
        this.currentRasterizationOffset =  DpOffset.Zero
        // computed in pixels
        val rasterizedImageViewHeight = (rasterHeight * zoomRatio.value).coerceAtMost(with(density){heightDp.toPx()})
        this.rasterizedImageViewHeight = with(density){rasterizedImageViewHeight.toDp()}
        // Width stays 1 here, while the resize and zoom paths divide a width by globalSize.width.
        this.normalizedImageSubSize = Size(1f, rasterizedImageViewHeight / (rasterHeight * zoomRatio.value))
    }


    /**
     * Recomputes every size for new raster dimensions at the current zoom, then clamps the window
     * back into the document because the valid range may have shrunk. For example, a top of 0.95
     * with a new window height of 0.1 is clamped to 0.9. paging then realigns the slots.
     */
    fun notifyPageSizeChanged(width:Int,height:Int){
        this.rasterWidth = width // dimensions of the pdf page, not of the rasterization window
        this.rasterHeight = height
        val scale = zoomRatio.value
        this.rasterWindowStep = (windowHeight/(rasterHeight * scale * totalPages)).coerceAtMost(1.0f)
        this.rasterizedWindowSize = Size(1f/scale,rasterWindowStep)
        this.globalSize = Size(rasterWidth*scale,rasterHeight*totalPages*scale) // scaled size
        this.rasterizedImageViewHeight = with(density){(rasterHeight * scale).toDp()}.value.coerceAtMost(heightDp.value).dp
        val rasterizedImageViewHeight = (rasterHeight * scale).coerceAtMost(with(density){heightDp.toPx()})
        this.rasterizedImageViewHeight = with(density){rasterizedImageViewHeight.toDp()}
        // Width is the new raster width over the zoomed width, which reduces to 1 over zoom.
        this.normalizedImageSubSize = Size(width / globalSize.width, rasterizedImageViewHeight  / (rasterHeight * scale))
        val newOffset = Pair(rasterWindowTopLeftCoord.first.coerceIn(0.0,1.0 - rasterizedWindowSize.width),
            rasterWindowTopLeftCoord.second.coerceIn(0.0,1.0 - rasterizedWindowSize.height))
        this.rasterWindowTopLeftCoord = newOffset
        Log.d(TAG, "size changed ,width is $rasterWidth, height is $rasterHeight")
        paging()
    }


    /**
     * Applies one gesture event. A zoom different from zoomRatio rescales around the centroid;
     * otherwise the pan is subtracted, so dragging content right or down moves the window left or
     * up. Both branches clamp the top-left into the document and end in paging.
     */
    fun movingRasterizedWindow(windowWidth: Int, windowHeight: Int, centroid: Offset, pan: Offset, zoom: Float){
        Log.d(TAG, "coord before input is (${rasterWindowTopLeftCoord.first}*${rasterWindowTopLeftCoord.second})")
        if(zoom != zoomRatio.value){// handle zoom case
            Log.d(TAG, "centroid is $centroid , zoom is $zoom , globalSize is $globalSize, windowHeight is $windowHeight, rasterWindowTL is Offset(${rasterWindowTopLeftCoord.first}, ${rasterWindowTopLeftCoord.second})")

            // Converts the centroid to a normalized document point using the old globalSize, so
            // this must run before globalSize is replaced. A left of 0.1 with width 1000 and
            // centroid x 200 gives 0.3.
            val centerXCoord = (rasterWindowTopLeftCoord.first * globalSize.width  + centroid.x) / (globalSize.width)
            val centerYCoord = (rasterWindowTopLeftCoord.second * globalSize.height + centroid.y ) / (globalSize.height)
            Log.d(TAG, "centerXCoord is $centerXCoord centerYCoord is $centerYCoord" )
            globalSize = Size(rasterWidth * zoom,rasterHeight * totalPages * zoom)
            rasterWindowStep = (windowHeight /globalSize.height).coerceAtMost(1.0f)
            rasterizedWindowSize = Size(1f/zoom, rasterWindowStep)

            // Finds the same document point in px at the new scale; subtracting the centroid keeps
            // that point under the fingers. Continuing the example at zoom 2 with a 1000 px raster
            // width: 0.3 times 2000 is 600, minus 200 is 400, and 400 over 2000 gives a left of
            // 0.2, inside the 0..0.5 range.
            val newOffsetCurPxX = centerXCoord * globalSize.width
            val newOffsetCurPxY = centerYCoord * globalSize.height
            val newOffsetNewScale = Pair(((newOffsetCurPxX - centroid.x) / globalSize.width).coerceIn(0.0,1.0 - rasterizedWindowSize.width),
                ((newOffsetCurPxY - centroid.y) / globalSize.height).coerceIn(0.0,1.0 - rasterizedWindowSize.height))
            rasterWindowTopLeftCoord = newOffsetNewScale
            val rasterizedImageViewHeight = (rasterHeight * zoom).coerceAtMost(with(density){heightDp.toPx()})
            this.rasterizedImageViewHeight = with(density){rasterizedImageViewHeight.toDp()}
            this.normalizedImageSubSize = Size(windowWidth / globalSize.width, rasterizedImageViewHeight  / (rasterHeight * zoom))
            Log.d(TAG, "rasterHeight is ${with(density){rasterHeight.toDp()}}")
            Log.d(TAG, "during zooming , newLeft is ${newOffsetNewScale.first}, newTop is ${newOffsetNewScale.second} ， rasterizedImageViewHeight is ${this.rasterizedImageViewHeight}")
            // Updated last, so later events at this same ratio fail the comparison above and are
            // handled as pans.
            zoomRatio.value = zoom
        }
        else{
            Log.d(TAG, "input x is ${rasterWindowTopLeftCoord.first} , input y is ${rasterWindowTopLeftCoord.second}")
            Log.d(TAG, "globalSize is $globalSize")
            Log.d(TAG, "rasterizedWindowSize is (${rasterizedWindowSize.width}x${rasterizedWindowSize.height})")
            // Converts the pan in px to normalized units. With width 2000 and left 0.2 (400 px), a
            // pan x of 100 gives (400 - 100) / 2000 = 0.15.
            rasterWindowTopLeftCoord = Pair(
                ((rasterWindowTopLeftCoord.first * globalSize.width - pan.x)/globalSize.width).coerceIn(0.0,  1.0 -  rasterizedWindowSize.width),
                ((rasterWindowTopLeftCoord.second * globalSize.height - pan.y)/globalSize.height).coerceIn(0.0,  1.0 -  rasterizedWindowSize.height)
            )
            Log.d(TAG, "pan is $pan , new coord is (${rasterWindowTopLeftCoord.first},${rasterWindowTopLeftCoord.second})")
        }
        paging()
    }

    /**
     * Lays out the three display slots for the current window. Page indices come from dividing the
     * window's top and bottom by one page's normalized height. The window can touch one, two or
     * three pages: the crossing page is the top page for one or two, and the middle page for
     * three. The rings rotate one step only when the current page is exactly one off the crossing
     * page; a larger gap rotates nothing.
     */
    internal fun paging(){
        val step = 1.0 / totalPages
        val vStep = rasterWindowStep
        val windowTop = rasterWindowTopLeftCoord.second
        val windowBottom = rasterWindowTopLeftCoord.second + rasterWindowStep

        val pageOnTop = (windowTop / step).toInt()
        // Capping the bottom at 1 keeps this index at most totalPages.
        val pageOnBottom = (windowBottom.coerceAtMost(1.0) / step).toInt()
        Log.d(TAG, "step is $step , windowHeight is $vStep , windowTop is $windowTop  , pageOnTop is $pageOnTop , pageOnBottom is $pageOnBottom")

        // With 4 pages (step 0.25), a top of 0.2 and bottom of 0.3 give pages 0 and 1 with
        // crossing page 0. A top of 0.2 and bottom of 0.6 give pages 0 and 2 with crossing page 1.
        // Any wider span keeps the current page.
        val crossingPageIndex = when (pageOnBottom) {
            pageOnTop -> pageOnTop
            pageOnTop + 1 -> pageOnTop
            pageOnTop + 2 -> pageOnTop + 1
            else -> currentPageIndex
        }
        // paging occurs between crossingPages
        when(currentPageIndex) {
            crossingPageIndex + 1 ->{
                flipToPrevPage()
            }
            crossingPageIndex - 1 ->{
                flipToNextPage()
            }
        }

        Log.d(TAG, "currentPageIndex is $currentPageIndex")
        // Single page. The also block runs before the assignment and sets the crop y to the window
        // top's position within the current page; a top of 0.3 on page 1 of 4 gives (0.3 - 0.25) /
        // 0.25 = 0.2. The zero offset then restacks next and prev.
        if(pageOnBottom == pageOnTop) currentRasterizationOffset = DpOffset.Zero .also {
            currentRasterizationTopLeftCoord = Offset(rasterWindowTopLeftCoord.first.toFloat(), ((rasterWindowTopLeftCoord.second - step * currentPageIndex) / step).toFloat())
        } // window lies within a single page
        else if(pageOnBottom == pageOnTop + 1){
            currentRasterizationTopLeftCoord = Offset(rasterWindowTopLeftCoord.first.toFloat(), (1.0f - normalizedImageSubSize.height).toFloat())
            nextRasterizationTopLeftCoord = Offset(rasterWindowTopLeftCoord.first.toFloat(), 0.0f)
            val yCoord = (step * pageOnBottom - rasterWindowTopLeftCoord.second) * globalSize.height
            val heightOffset = with(density) { yCoord.toFloat().toDp()}
            currentRasterizationOffset = DpOffset(0.dp,heightOffset - rasterizedImageViewHeight)
        } // page on bottom is page Top + 1
        else if(pageOnBottom == pageOnTop + 2){
            currentRasterizationTopLeftCoord = Offset(rasterWindowTopLeftCoord.first.toFloat(),0.0f)
            prevRasterizationTopLeftCoord = Offset(rasterWindowTopLeftCoord.first.toFloat(), (1.0f - normalizedImageSubSize.height).toFloat())
            nextRasterizationTopLeftCoord = Offset(rasterWindowTopLeftCoord.first.toFloat(), 0.0f)
            val yCoord = (step * currentPageIndex - rasterWindowTopLeftCoord.second) * globalSize.height
            val heightOffset = with(density) { yCoord.toFloat().toDp()}
            currentRasterizationOffset = DpOffset(0.dp,heightOffset)
        } // page on bottom is page Top + 2
        Log.d(TAG, "after paging , left is ${currentRasterizationTopLeftCoord.x} top is ${currentRasterizationTopLeftCoord.y}, heightOffset is ${currentRasterizationOffset}")
    }

    /**
     * Epoch milliseconds of the last programmatic scroll, held as state and set by navigateToPage.
     */
    var lastScrollTime = mutableStateOf(System.currentTimeMillis())
    val bitmapHResCache = BitmapCache<Int>(6)

}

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
    // rememberSaveable keeps one instance per key set, and the init lambda runs only when nothing
    // is remembered or restored. init passes only the slot-0 buffers, so all three slots in each
    // ring start as defaultHResPageBuffer.
    return rememberSaveable(
        *keys,
        saver = object : Saver<FioriPDFScrollerState, Bundle> {
            // Restoring takes density, heightDp, raster size and the default bitmap from the
            // current composition, because the Bundle holds none of them.
            override fun restore(value: Bundle): FioriPDFScrollerState? =
                restorePDFScrollerState(value, density, heightDp, width, height, defaultHResPageBuffer)
            override fun SaverScope.save(value: FioriPDFScrollerState): Bundle = preservePDFScrollerState(value)
        },
        init = {
            FioriPDFScrollerState(
                totalPages = totalPages,
                density = density,
                defaultHResBuffer = defaultHResPageBuffer,
                pageBuffer0 = defaultHResPageBuffer,
                rasterizationBuffer0 = defaultHResPageBuffer,
                heightDp = heightDp,
                rasterWidth = width,
                rasterHeight = height,
                pageWidth = pageWidth,
                pageHeight = pageHeight,
                currentBufferIndex = currentBufferIndexInitial,
                currentPageIndex = currentPageIndexInitial,
                initialImgBuffer0TopLeftCoord = imgBuffer0TopLeftInitial,
                initialImgBuffer1TopLeftCoord = imgBuffer1TopLeftInitial,
                initialImgBuffer2TopLeftCoord = imgBuffer2TopLeftInitial,
                initialPage0RasterizationOffset = page0TranslationInitial,
                initialPage1RasterizationOffset = page1TranslationInitial,
                initialPage2RasterizationOffset = page2TranslationInitial
            )
        }
    )
}

/**
 * Save the FioriPDFScrollerState during configuration change or other events.
 */
private fun preservePDFScrollerState(value: FioriPDFScrollerState): Bundle =
    Bundle().apply {
        // Only these six values are saved. Zoom, ring indices, slot offsets and bitmaps are
        // rebuilt on restore, so a restored state starts at zoom 1 with both ring indices at 0.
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
    // Bundle.getInt returns 0 for a missing key, so a bundle without these entries gives zero
    // pages and page 0.
    val totalPages: Int = bundle.getInt(ScrollerKeys.TOTAL_PAGES)
    val pageWidth: Int = bundle.getInt(ScrollerKeys.PAGE_WIDTH)
    val pageHeight: Int  = bundle.getInt(ScrollerKeys.PAGE_HEIGHT)
    val currentPageIndex: Int = bundle.getInt(ScrollerKeys.CURRENT_PAGE)
    // Places display slot 0 at zero, slot 1 one heightDp below and slot 2 one above, matching next
    // and prev when the display index is 0.
    val page0Translation = DpOffset.Zero
    val page1Translation = DpOffset(0.dp, heightDp)
    val page2Translation = DpOffset(0.dp, -heightDp)
    // Missing window entries default to the document's top-left corner.
    val rasterWindowTopLeftCoord: Pair<Double, Double> =  Pair(bundle.getDouble(ScrollerKeys.WINDOW_LEFT, 0.0), bundle.getDouble(ScrollerKeys.WINDOW_TOP, 0.0))

    return FioriPDFScrollerState(
        totalPages = totalPages,
        density = density,
        defaultHResBuffer = defaultHResPageBuffer,
        pageBuffer0 = defaultHResPageBuffer,
        rasterizationBuffer0 = defaultHResPageBuffer,
        heightDp = heightDp,
        rasterWidth = width,
        rasterHeight = height,
        pageWidth = pageWidth,
        pageHeight = pageHeight,
        currentPageIndex = currentPageIndex,
        initialPage0RasterizationOffset = page0Translation,
        initialPage1RasterizationOffset =  page1Translation,
        initialPage2RasterizationOffset = page2Translation,
        rasterWindowTopLeftCoord = rasterWindowTopLeftCoord
    ).apply {
        // Force a reload and resize of the restored sliding window.
        pendingReload.value = true
        // Both flags tell consumers to render and measure again, since the rebuilt state holds
        // only the default bitmap in every slot.
        pendingResize.value = true

        Log.d(TAG, "restore scroll state")
    }
}
