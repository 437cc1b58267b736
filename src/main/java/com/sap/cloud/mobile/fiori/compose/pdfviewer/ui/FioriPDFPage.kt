/*
 * Shows a PDF file in Compose as a vertically paged viewer built on PdfRenderer, and can also send
 * the file to the system print service. FioriPDFViewer opens a descriptor; FioriPDFViewerInternal
 * owns the renderer and a single-thread executor and measures itself before composing
 * InfinityScroller. InfinityScroller sizes the page target and builds the scroller state. It then
 * shows either imageHolder, which draws three rolling page buffers moved by gestures, or
 * FioriPDFPreviews, a thumbnail grid that a long press opens. Pages render on the executor under a
 * lock on the executor object, and results are published under a lock on the renderer.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.Composable
import coil.size.Size
import com.sap.cloud.mobile.fiori.compose.common.FioriPrinterAdapter
import java.io.File
import java.io.FileNotFoundException
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private val LocalRequestSets = staticCompositionLocalOf<MutableSet<Request>> { mutableSetOf() }
/**
 * Scale factor for page rasterization. A caller may provide it, and InfinityScroller reads it to
 * size its target. Inside InfinityScroller's subtree it is replaced by the factor that was
 * actually computed, which imageHolder then reads. With the default 0.0f, the computed factor
 * falls back to its 1.5 floor.
 */
val LocalScaleFactor = staticCompositionLocalOf<Float> { 0.0f }
/**
 * Defaults to null. loadPreview's caller and imageHolder both dereference it with !!, so they only
 * work below FioriPDFViewerInternal, which provides the executor.
 */
internal val LocalRendererExecutor = staticCompositionLocalOf<ExecutorService?> { null }
/**
 * Provided only around FioriPDFPreviews. loadPreview reads it with !!, so calling loadPreview
 * outside that provider throws.
 */
internal val LocalDefaultPreview = staticCompositionLocalOf<Bitmap?> {null}
/**
 * Provided only by FioriPDFViewer. FioriPDFPreviews reads it with !!, so opening the preview grid
 * requires the viewer to be entered through FioriPDFViewer rather than FioriPDFViewerInternal
 * directly.
 */
private val LocalFile = staticCompositionLocalOf<File?> { null }

@Composable
fun FioriPDFViewer(modifier: Modifier = Modifier, file: File) {
    // Keyed on the absolute path, so a recomposition with the same file reuses the descriptor,
    // while a new path opens a new one. ParcelFileDescriptor.open throws FileNotFoundException if
    // the file cannot be opened.
    val fd = remember(file.absolutePath) {
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }
    CompositionLocalProvider(LocalFile provides file) {
        FioriPDFViewerInternal(modifier, fd)
    }
}

/**
 * Opens its own read-only descriptor, independent of any viewer, and hands it to
 * FioriPrinterAdapter. FileNotFoundException from the open propagates to the caller before any
 * print job starts.
 */
@Throws(FileNotFoundException::class)
fun print(context: Context, file: File) {
    val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
    val printAttributes = PrintAttributes.Builder().build()
    // A random UUID gives every print call a distinct job name. The adapter's document name is the
    // same UUID with ".pdf" appended.
    val jobName = UUID.randomUUID().toString()
    val printerAdapter = FioriPrinterAdapter(jobName + ".pdf", context, fd)
    // Uses default PrintAttributes, so the print dialog starts from the system's defaults.
    printManager.print(jobName, printerAdapter , printAttributes)
}

@Composable
internal fun FioriPDFViewerInternal(modifier: Modifier = Modifier, fd: ParcelFileDescriptor, scrollStateHolder: ScrollStateHolder = ScrollStateHolder()) {
    // One worker thread runs every render job in submission order, both full pages from loadPage
    // and thumbnails from loadPreview. The executor is remembered without keys, so it lives as
    // long as this composable stays in the composition.
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) {
        // shutdown() rejects new work but still lets already-submitted jobs run to completion.
        onDispose { executor.shutdown() }
    }
    // Keyed on the descriptor, so a new descriptor from FioriPDFViewer produces a new renderer.
    val renderer = remember(fd) {
        Log.d(TAG , "fd hash is ${fd.hashCode()}")
        PdfRenderer(fd)
    }
    // Closed on the executor after the jobs already queued. Closing the renderer also closes fd.
    DisposableEffect(renderer) {
        onDispose { executor.execute { renderer.close() } }
    }
    // Measured pixel size of the Box. Both values start at 0 and are filled in during the first
    // layout pass, which triggers a recomposition.
    val width = remember { mutableStateOf(0) }
    val height = remember { mutableStateOf(0) }

    Box(modifier = modifier
        .background(Color.White)
        .onGloballyPositioned { coordinates ->
            width.value = coordinates.size.width
            height.value = coordinates.size.height
        }) {
        // InfinityScroller derives bitmap sizes from these dimensions. While either is still 0,
        // those sizes would be zero, which Bitmap.createBitmap rejects, so nothing is composed
        // until layout has reported a real size.
        if (width.value != 0 && height.value != 0) {
            CompositionLocalProvider(LocalRendererExecutor provides executor) {
                InfinityScroller(
                    width.value,
                    height.value,
                    renderer,
                    scrollStateHolder
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FioriPDFPreviews(renderer: PdfRenderer , scrollState: FioriPDFScrollerState, state: PDFPreviewState) {
    // displayPreview is set by longPress and cleared on dismiss or on a long press inside the
    // grid, so this flag alone decides whether the dialog exists.
    if (state.displayPreview.value) {
        Dialog(
            onDismissRequest = {
                state.displayPreview.value = false
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            ),

            ) {
            // Only non-zero widths are stored, which keeps the grid from being laid out with a
            // zero cell size.
            val width = remember { mutableStateOf(0) }

            Box(modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { coordinates ->
                        if (coordinates.size.width != 0) {
                            width.value = coordinates.size.width
                        }
                    }
            ) {
                if (width.value != 0) {
                    val cellWidth: Dp
                    with(LocalDensity.current) {
                        // Divides the width by 2.5 so that GridCells.Adaptive fits two columns.
                        // For example, 1080 px at density 2.75 is about 392.7 dp, giving a 157 dp
                        // minimum cell; three of those would not fit, so two columns of about 196
                        // dp are used.
                        cellWidth = width.value.toDp() / 2.5f
                    }
                    val lazyGridState = rememberLazyGridState()
                    // Re-runs each time a new page is chosen. It jumps the grid to that page and
                    // records it as displayIndex, which drives the tint of the cells.
                    LaunchedEffect(state.chosenIndex.value) {
                        lazyGridState.scrollToItem(state.chosenIndex.value)
                        state.displayIndex.value = state.chosenIndex.value
                    }
                    val context = LocalContext.current
                    val file = LocalFile.current!!
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(minSize = cellWidth),
                        modifier = Modifier
                            .fillMaxSize() // Fill the available space
                            .background(Color.White)
                            .pointerInput(Unit) {
                                // A long press anywhere on the grid resets the chosen, display and
                                // zoom values to 0 and closes the dialog.
                                detectTapGestures(
                                    onLongPress = { pressOffset ->
                                        state.zoomTriggered.value = 0
                                        state.chosenIndex.value = 0
                                        state.displayIndex.value = 0
                                        state.displayPreview.value = false
                                    }
                                )
                            }
                        ,
                        state = lazyGridState,
                        content = {

                            items(renderer.pageCount) { cellIndex ->
                                val previewBitmap = loadPreview(renderer , state ,  LocalRendererExecutor.current!! , cellIndex)
                                // Tint alpha is displayIndex / cellIndex, clamped to 0..1, and
                                // cell 0 always gets 1. With displayIndex 3, cells 1 to 3 get 1,
                                // cell 6 gets 0.5, and cell 12 gets 0.25. When displayIndex is 0,
                                // every cell after the first gets 0.
                                Image(
                                    bitmap = previewBitmap.value.asImageBitmap(),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(Color.Gray.copy(alpha = if (cellIndex == 0) 1f else (state.displayIndex.value.toFloat() / cellIndex.toFloat()).coerceIn(0f, 1f))),
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier
                                        .border(width = 0.3.dp, color = Color.Black, shape = RectangleShape)
                                        .wrapContentHeight()
                                        .background(Color.White).scale(1.7f).clipToBounds()
                                )
                                }
                        })
                }
            }
        }
    }
}

@Composable
internal fun loadPreview(renderer: PdfRenderer, state: PDFPreviewState, executor: ExecutorService, index: Int): MutableState<Bitmap> {
    val scope = rememberCoroutineScope()
    val defaultImage = LocalDefaultPreview.current!!
    val previewBitmap = remember {
        mutableStateOf(defaultImage)
    }
    // The check runs during composition. A page missing from the cache queues a render job, and a
    // cached page is applied directly.
    if (!state.previewCache.contains(index)) {
        executor.submit {
            // Each thumbnail gets its own mutable ARGB_8888 copy of the page-sized placeholder, so
            // the shared placeholder is never drawn on.
            val buffer = Bitmap.createBitmap(defaultImage.copy(Bitmap.Config.ARGB_8888, true))
            // Uses the same executor monitor as loadPage, so opening, rendering and closing a page
            // never overlap between thumbnail and full-page jobs.
            synchronized(executor) {
                val page = renderer.openPage(index)
                page.render(buffer, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
            }
            scope.launch {
                state.previewCache.push(index, buffer)

                // The state is updated only if the cache actually returns this buffer after the
                // push. A bitmap the cache did not keep is not shown.
                if(buffer == state.previewCache.get(index)) {
                    previewBitmap.value = buffer
                }
            }
        }
    } else {
        val cachedBitmap = state.previewCache.get(index)!!
        // Deferred to SideEffect so the state write happens after a successful composition rather
        // than during it.
        SideEffect {
            previewBitmap.value = cachedBitmap
        }
    }
    return previewBitmap
}

@Composable
private fun rememberPDFPreviewState(index: Int = 0 , enabled: Boolean = false): PDFPreviewState {
    // Remembered without keys, so index and enabled only matter on the first composition.
    return remember {  PDFPreviewState(index, enabled) }
}



@Composable
fun InfinityScroller(
    width: Int,
    height: Int,
    renderer: PdfRenderer,
    scrollerStateHolder: ScrollStateHolder = ScrollStateHolder()
) {
    // Value supplied from above, or 0.0f by default. It is used only to derive rasterizationFactor
    // below.
    val maxFactor = LocalScaleFactor.current
    // Only page 0 is measured, once per renderer, and its size is used as the page size for the
    // whole document.
    val size = remember(renderer) {
        val page = renderer.openPage(0)
        return@remember IntSize(
            page.width, page.height
        ).also {
            page.close()
        }
    }

    // The page is first fitted to the view width. If the fitted height times 1.9 is still at most
    // the view height, the target is instead made 1.9 times the view height, keeping the aspect
    // ratio. For example, with a 1080×2000 view, a 842×595 page fits at 1080×763; since 763×1.9 is
    // about 1450, which is at most 2000, the target becomes 5377×3800. A 595×842 page fits at
    // 1080×1528 and stays that way.
    var dstWidth = width
    var dstHeight = dstWidth * size.height / size.width
    if (dstHeight * 1.9f <= height) {
        dstHeight = (height * 1.9f).toInt()
        dstWidth = dstHeight * size.width / size.height
    }

    val maxBitmapSafetySize = 4096f
    val dst = Size(dstWidth, dstHeight)
    // The factor is maxFactor scaled by page width over target width, with a floor of 1.5 and a
    // ceiling that keeps both bitmap sides within 4096. The ceiling is applied last, so it wins
    // when it is below 1.5. For the 1080×1528 target, the ceiling is min(3.79, 2.68) = 2.68, so a
    // 0 input gives 1.5. For the 5377×3800 target, the ceiling is about 0.76.
    val rasterizationFactor = (maxFactor / dstWidth * size.width)
        .coerceAtLeast(1.5f)
        .coerceAtMost(minOf(maxBitmapSafetySize / dstWidth, maxBitmapSafetySize / dstHeight))

    Log.d(
        TAG,
        "pageWidth is ${size.width}, pageHeight is ${size.height}, width is $width, height is $height"
    )
    Log.d(TAG, "dstWidth is $dstWidth, dstHeight is $dstHeight")
    val scrollableOffset = (dstWidth - width).coerceAtLeast(0) / 2
    val verticalScrollableOffset =  (dstHeight - height).coerceAtLeast(0) / 2


    CompositionLocalProvider(
        LocalRequestSets provides LinkedHashSet(),
        LocalScaleFactor provides rasterizationFactor) {
        // This is the shared placeholder for every full page. It is sized target × factor, for
        // example 1620×2292 for the 1080×1528 case, and loadPage makes new page bitmaps at the
        // same size. It is recreated only when the target size changes.
        val defaultHRes = remember(dst) {
            Bitmap.createBitmap(
                (dstWidth * rasterizationFactor).toInt(),
                (dstHeight * rasterizationFactor).toInt(),
                Bitmap.Config.ARGB_8888
            )
        }
        // Converts the view height from pixels to dp. It is used both as the scroller's page span
        // and as the starting offsets of the two side buffers.
        val heightDp = with(LocalDensity.current) {
            (height / density).dp
        }

        val previewState = rememberPDFPreviewState()

        Log.d(TAG , "renderer hash is ${renderer.hashCode()}, heightDp hash is ${heightDp.hashCode()}")
        // Buffer 0 starts in view, buffer 1 starts one view height below it, and buffer 2 starts
        // one view height above it. These three slots are the rolling buffers that imageHolder
        // draws.
        val scrollState = rememberPDFScrollerState(
            renderer,
            totalPages = renderer.pageCount,
            density = LocalDensity.current,
            pageWidth = size.width,
            pageHeight = size.height,
            defaultHResPageBuffer = defaultHRes,
            heightDp = heightDp,
            width = dstWidth,
            height = dstHeight,
            currentPageIndexInitial = 0,
            currentBufferIndexInitial = 0,
            page0TranslationInitial = DpOffset.Zero,
            page2TranslationInitial = DpOffset(0.dp, -heightDp),
            page1TranslationInitial = DpOffset(0.dp, heightDp)

        )



        // Reassigned on every composition, so the holder always exposes the state that is
        // currently on screen.
        scrollerStateHolder.scrollState = scrollState

        // The page view and the thumbnail grid are never composed together. Opening the preview
        // removes imageHolder, including its gesture handler.
        if (!previewState.displayPreview.value) {
            imageHolder(
                scrollState,
                previewState,
                dstWidth,
                dstHeight,
                width,
                height,
                renderer
            )
        } else {
            // loadPreview renders each preview into a copy of this page-size placeholder.
            val defaultPreview = remember(size) { Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888) }
            CompositionLocalProvider(LocalDefaultPreview provides defaultPreview) {
                FioriPDFPreviews(renderer, scrollState , previewState)
            }
        }
    }
}

@Composable
fun watchOver(key : Any? , block: @Composable () -> Unit = {}){
    block()
}

@Composable
private fun imageHolder(
    scrollState: FioriPDFScrollerState,
    previewState: PDFPreviewState,
    dstWidth: Int,
    dstHeight: Int, width: Int, height: Int, renderer: PdfRenderer
) {

    // Holds render requests that are queued but not yet finished, so loadPage can skip duplicates.
    // It is remembered per renderer, and both the main thread and the executor thread change it
    // under the renderer lock.
    val rendererOrder = remember(renderer) {
        return@remember LinkedHashSet<Request>()
    }
    if (scrollState.pendingResize.value) {
        // Deferred to SideEffect so the size change is pushed to the scroll state after
        // composition. Clearing the flag right away stops it from running again on the next
        // composition.
        SideEffect {
            with(scrollState) {
                scrollState.notifyPageSizeChanged(dstWidth, dstHeight)
                pendingResize.value = false
            }
        }
    }

    val bitmapIndex = scrollState.currentPageIndex
    val hResDefaultBitmap= scrollState.defaultHResBuffer
    //bitmapIndex is Render Page in Draw Scope
    //Load Bitmap if necessary
    loadPage(bitmapIndex , renderer, scrollState, hResDefaultBitmap , LocalRendererExecutor.current!! , rendererOrder)
    //assign corresponding Bitmaps

    val pageCount = renderer.pageCount
    val maxFactor = LocalScaleFactor.current
    val density = LocalDensity.current.density

    // Guards against the executor thread pushing new bitmaps while the buffers are copied into the
    // rasterization slots. At the first or last page, the missing neighbour's slot is left with
    // whatever it held before.
    synchronized(renderer) {
        val currentPageBuffer = scrollState.currentPageBuffer
        val nextPageBuffer = scrollState.nextPageBuffer
        val prevPageBuffer = scrollState.prevPageBuffer
        scrollState.currentRasterizationBuffer = currentPageBuffer
        if (scrollState.currentPageIndex + 1 < scrollState.totalPages) {
            scrollState.nextRasterizationBuffer = nextPageBuffer!!
        }
        if (scrollState.currentPageIndex - 1 >= 0) {
            scrollState.prevRasterizationBuffer = prevPageBuffer!!
        }
    }

    var trans0 = scrollState.currentRasterizationOffset.y
    var trans1 = scrollState.nextRasterizationOffset.y
    val spanDp = (height / density).dp
    // If the current page's offset is more than half the view height below the top, the previous
    // page fills most of the screen, and if the next page's offset is less than half, the next
    // page does. For example, with a 2000 px view at density 2.5 the span is 800 dp, so an offset
    // of 450 dp shows currentPageIndex − 1.
    var displayIndex = scrollState.currentPageIndex
    if (trans0 > spanDp / 2) {
        displayIndex -= 1
    }

    if (trans1 < spanDp / 2) {
        displayIndex += 1
    }

    val scrollProgress = remember {  mutableStateOf(false)}
    scrollProgress.value = scrollState.isScrolling
    Log.d(TAG, "displayIndex:${scrollProgress.value}")

    // The effect restarts on every new scroll time. The page counter is hidden only after 2000 ms
    // with no newer scroll, and the time comparison re-checks this after the delay.
    LaunchedEffect(scrollState.lastScrollTime.value) {
        delay(FADE_OUT_DELAY)  // Delay for 2 seconds
        val currentTime = System.currentTimeMillis()
        if (currentTime - scrollState.lastScrollTime.value >= FADE_OUT_DELAY) {
            scrollProgress.value = false
            scrollState.isScrolling  = false
            Log.d(TAG , "hide index")
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .pointerInput(width, height, maxFactor, block = gestureBlock(width, height, maxFactor, scrollState))
    ) {


        val buffer0 = scrollState.rollingRasterizationBuffer[0]
        val buffer1 = scrollState.rollingRasterizationBuffer[1]
        val buffer2 = scrollState.rollingRasterizationBuffer[2]
        val trans0 = scrollState.rollingRasterizationOffsetBuffer[0].value
        val trans1 = scrollState.rollingRasterizationOffsetBuffer[1].value
        val trans2 = scrollState.rollingRasterizationOffsetBuffer[2].value
        val rasterTopLeft0 = scrollState.rollingRasterizationTopLeftCoordsBuffer[0].value
        val rasterTopLeft1 = scrollState.rollingRasterizationTopLeftCoordsBuffer[1].value
        val rasterTopLeft2 = scrollState.rollingRasterizationTopLeftCoordsBuffer[2].value
        val zoomRatio = scrollState.zoomRatio.value.toFloat()
        Log.d(TAG, "maxFactor is $maxFactor , zoomRatio is $zoomRatio")
        val imgBmp0 = buffer0.asImageBitmap()
        val imgBmp1 = buffer1.asImageBitmap()
        val imgBmp2 = buffer2.asImageBitmap()
        val (imgW , imgH) = imgBmp0.width to imgBmp0.height
        val (imgWf , imgHf) = imgW.toFloat() to imgH.toFloat()

        // The top-left points are fractions of the bitmap, converted to pixels here. For example,
        // (0.25, 0.1) on a 1620×2292 bitmap becomes IntOffset(405, 229). Bitmap 0's size is used
        // for all three buffers because every page bitmap has the placeholder's size.
        val convertedTopLeft0 = IntOffset((rasterTopLeft0.x * imgWf).toInt() , (rasterTopLeft0.y * imgHf).toInt())
        val convertedTopLeft1 = IntOffset((rasterTopLeft1.x * imgWf).toInt() , (rasterTopLeft1.y * imgHf).toInt())
        val convertedTopLeft2 = IntOffset((rasterTopLeft2.x * imgWf).toInt() , (rasterTopLeft2.y * imgHf).toInt())

        Log.d(TAG, "imgBmp0 width is ${imgBmp0.width}, imgBmp0 height is ${imgBmp0.height}")
        Log.d(TAG, "imgBmp1 width is ${imgBmp1.width}, imgBmp1 height is ${imgBmp1.height}")
        Log.d(TAG, "imgBmp2 width is ${imgBmp2.width}, imgBmp0 height is ${imgBmp2.height}")
        val trueHeight: Int  = (width / (imgBmp0.width.toFloat() / imgBmp0.height.toFloat())).toInt().coerceAtMost(height)
        val imgSize = scrollState.normalizedImageSubSize
        // The visible window is also given as a fraction. A sub-size of 0.5×0.5 on that bitmap
        // crops a 810×1146 region, which is then scaled to fill the view.
        val rasterizationSize = IntSize((imgSize.width * imgWf).toInt() , (imgSize.height * imgHf).toInt())
        Log.d(TAG, "trans0 is $trans0 , trans1 is $trans1 , trans0 is $trans2 ,")
        Log.d(TAG, "rasterization size is $rasterizationSize , width is $width , height is $height")
        Log.d(TAG, "rasterTopLeft0 is Offset(${rasterTopLeft0.x},${rasterTopLeft0.y}), rasterTopLeft1 is Offset(${rasterTopLeft1.x},${rasterTopLeft1.y}), rasterTopLeft2 is Offset(${rasterTopLeft2.x},${rasterTopLeft2.y})")
        Log.d(TAG, "convertedTL0 is $convertedTopLeft0 , convertedTL1 is $convertedTopLeft1 , convertedTL2 is $convertedTopLeft2 ")

            Image(
                painter = BitmapPainter(imgBmp0,
                    srcSize = rasterizationSize,
                    srcOffset = convertedTopLeft0
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .height(scrollState.rasterizedImageViewHeight)
                    .offset(x = trans0.x, y = trans0.y)
                    .pointerInput(Unit){
                        // Each image reports its buffer slot, 0, 1 or 2, and longPress maps that
                        // slot to a page index.
                        detectTapGestures (
                            onLongPress = { longPress(0, scrollState, previewState) }
                        )
                    },
                contentScale = ContentScale.Fit,
                )

            //Image middle desired
            Image(
                painter = BitmapPainter(imgBmp1,
                    srcOffset = convertedTopLeft1,
                    srcSize = rasterizationSize
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .height(scrollState.rasterizedImageViewHeight)
                    .offset(x = trans1.x, y = trans1.y)
                    .pointerInput(Unit){
                        detectTapGestures (
                            onLongPress = { longPress(1, scrollState, previewState) }
                        )
                    }
            )


            //Image right desired
            Image(
                painter = BitmapPainter(
                    imgBmp2,
                    srcOffset = convertedTopLeft2,
                    srcSize = rasterizationSize
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .height(scrollState.rasterizedImageViewHeight)
                    .offset(x = trans2.x, y = trans2.y)
                    .pointerInput(Unit){
                        detectTapGestures (
                            onLongPress = { longPress(2, scrollState, previewState) }
                        )
                    }
            )



        if (scrollProgress.value) {
            //Display progress
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopEnd)
                    .background(Color.Gray.copy(alpha = 0.5f))
                    .padding(5.dp)
            ) {
                // Shown 1-based, for example "3/12" when displayIndex is 2.
                Text(
                    text = "${displayIndex + 1}/$pageCount",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = 30.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}


/**
 * Runs on the main thread during composition. Under the renderer lock, it assigns the three page
 * buffers from the cache, or from the placeholder while a page is missing. It then queues at most
 * one render job for the missing pages. Finished bitmaps are pushed to bitmapHResCache on the
 * executor thread, and a later composition picks them up through the cache.
 */
private fun loadPage(
    currentIndex: Int,
    renderer: PdfRenderer,
    scrollState: FioriPDFScrollerState,
    hResDefaultBitmap: Bitmap,
    executor: ExecutorService,
    rendererOrder: MutableSet<Request>
) {
    Log.d(TAG, "Loading page")
    val pageCount = renderer.pageCount
    val pendingRenderingIndex = mutableListOf<Int>()

    synchronized(renderer) {
        // Captured when the job is queued. When the job finishes, it writes the opposite value, so
        // readers of pendingReload see a change.
        val startAnimation = scrollState.pendingReload.value
        var currentIndexRequest = -1
        var prevIndexRequest = -1
        var nextIndexRequest = -1

        //pageIndex must in 0 - render.pageCount - 1, bitmapIndex must in 0 - 2

        val cachedCurrentBitmap = scrollState.bitmapHResCache.get(currentIndex)
        val cachedPrevBitmap = scrollState.bitmapHResCache.get(currentIndex - 1)
        val cachedNextBitmap = scrollState.bitmapHResCache.get(currentIndex + 1)


        when {
            cachedCurrentBitmap != null -> {
                scrollState.currentPageBuffer = cachedCurrentBitmap
            }

            else -> {
                scrollState.currentPageBuffer = hResDefaultBitmap
                pendingRenderingIndex.add(currentIndex)
                currentIndexRequest = currentIndex
            }
        }

        when {
            // Page 0 has no previous page. It only gets the placeholder and no render request.
            currentIndex <= 0 -> {
                scrollState.prevPageBuffer = hResDefaultBitmap
            }

            cachedPrevBitmap == null -> {
                scrollState.prevPageBuffer = hResDefaultBitmap
                pendingRenderingIndex.add(currentIndex - 1)
                prevIndexRequest = currentIndex - 1
            }

            else -> {

                scrollState.prevPageBuffer = cachedPrevBitmap
                prevIndexRequest = -1

            }
        }

        when {
            // The last page has no next page. As at page 0, it only gets the placeholder.
            currentIndex >= pageCount - 1 -> {
                scrollState.nextPageBuffer = hResDefaultBitmap
            }

            cachedNextBitmap == null -> {
                scrollState.nextPageBuffer = hResDefaultBitmap
                pendingRenderingIndex.add(currentIndex + 1)
                nextIndexRequest = currentIndex + 1
            }

            else -> {
                scrollState.nextPageBuffer = cachedNextBitmap
                nextIndexRequest = -1

            }
        }

        if (pendingRenderingIndex.isNotEmpty()) {
            // Each slot is either a page index or -1 when that slot needs no rendering. This lets
            // an equal request be recognised as already in flight.
            val renderRequest = Request(
                currentIndexRequest,
                prevIndexRequest,
                nextIndexRequest
            )
            // An equal request is still queued or running, so the same pages are not queued a
            // second time.
            if (rendererOrder.contains(renderRequest)) {
                return
            }

            Log.d(TAG, "add request $renderRequest to job queue")
            rendererOrder.add(renderRequest)

            executor.submit {
                Log.d(TAG, " enter loading thread")
                try {
                val pages = mutableMapOf<Int, Bitmap>()
                pendingRenderingIndex.forEach { index ->
                    if (index >= 0 && index < pageCount) {
                        // Every page is rendered into a fresh bitmap with the placeholder's size,
                        // so cached pages always match the rolling buffer dimensions that
                        // imageHolder relies on.
                        val buffer = Bitmap.createBitmap(
                            hResDefaultBitmap.width,
                            hResDefaultBitmap.height,
                            Bitmap.Config.ARGB_8888
                        )
                        synchronized(executor) {
                            val page = renderer.openPage(index)
                            page.render(buffer, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            page.close()
                        }
                        pages[index] = buffer
                    }
                }
                if (pages.isNotEmpty()) {
                    // Publishing takes the renderer lock, which excludes the buffer assignment in
                    // loadPage and imageHolder. Removing the request lets the same pages be
                    // requested again later.
                    synchronized(renderer) {
                        pages.forEach { (index, bitmap) ->
                            scrollState.bitmapHResCache.push(index, bitmap)
                        }
                        scrollState.pendingReload.value = !startAnimation
                        rendererOrder.remove(renderRequest)
                        Log.d(TAG, "$renderRequest consumed")
                    }
                }
                } catch (e: Exception) {
                    // On failure the request is removed anyway, so a later composition can queue
                    // it again instead of being blocked by the duplicate check.
                    Log.e(TAG, "rendering $renderRequest failed", e)
                    synchronized(renderer) {
                        rendererOrder.remove(renderRequest)
                    }
                }
                Log.d(TAG, "quit loading thread")
            }
        }
    }
}

internal fun longPress(
    index : Int ,
    scrollState: FioriPDFScrollerState, previewState: PDFPreviewState
)
{
    val chosenIndex : Int
    // The current display slot maps to the current page and the previous slot to the page before
    // it. Any other slot is taken to be the next page.
    if (index == scrollState.currentDisplayBufferIndex) {
        chosenIndex = scrollState.currentPageIndex
    } else if (index == scrollState.prevBufferIndex) {
        chosenIndex = scrollState.currentPageIndex - 1
    } else {
        chosenIndex = scrollState.currentPageIndex + 1
    }

    Log.d(TAG, "chosenIndex is $chosenIndex currentPageIndex is ${scrollState.currentPageIndex}" +
            " currentBufferIndex is ${scrollState.currentBufferIndex} chosenBufferIndex is $index")

    previewState.chosenIndex.value = chosenIndex

    // Set after chosenIndex, so the dialog opens already pointing at the chosen page, and its
    // LaunchedEffect scrolls the grid there.
    previewState.displayPreview.value = true
}

/**
 * Builds the block passed to pointerInput. It runs detectTransformGestures and hands every pan and
 * zoom event to transformGesture together with the view size and the rasterization factor.
 */
fun gestureBlock(
    width: Int,
    height: Int,
    rasterizationFactor: Float,
    scrollState: FioriPDFScrollerState
): suspend PointerInputScope.() -> Unit = {
    detectTransformGestures(
        onGesture = transformGesture(
            scrollState,
            rasterizationFactor,
            width,
            height
        )
    )
}



/**
 * Used both as the wait after the last scroll and as the minimum idle time before the page counter
 * is hidden.
 */
private const val FADE_OUT_DELAY: Long = 2000 // 2 seconds
internal const val TAG = "FioriPDFViewer"
internal const val ZOOM_EFFECTIVE_FACTOR = 1.0f
