/*
 * Renders one attachment cell of a grid: a thumbnail image with the file name drawn over its
 * bottom edge, plus click and long-click handling that reports AttachmentItemEvent values to the
 * caller. The column and row counters and the content description come in as shared Ref holders,
 * so several cells composed one after another read and update the same position state. On each
 * composition the cell first wraps the column counter to a new row when needed, then snapshots
 * row, column and description into locals for its accessibility semantics. The label is measured
 * twice: once with Paragraph to learn whether the name is truncated, and again on the Canvas to
 * draw it with an ellipsis.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Holds everything one grid cell needs; colIndex and rowIndex are mutable holders shared with the
 * caller, so a reset here is visible to whatever composes the next cell.
 */
internal class FioriAttachmentGridLayoutLambda(
    private val colIndex: Ref.IntRef,
    private val column: Int,
    private val rowIndex: Ref.IntRef,
    private val gridItemContentDesc: Ref.ObjectRef<String>,
    private val onAttachmentItemAction: (AttachmentItemEvent) -> Unit,
    private val index: Int,
    private val attachmentItem: FioriAttachmentItem,
    private val context: Context,
    private val styles: FioriAttachmentStyles,
    private val textStyles: FioriAttachmentTextStyles,
    private val colors: FioriAttachmentColors,
    private val fileName: String
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Scope tied to this cell's composition; click handlers launched in it are cancelled if
        // the cell leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Remembered per cell so it survives recomposition; it blocks a second click from
        // dispatching while an earlier click's handler is still running.
        var isClickHandling by remember { mutableStateOf(false) }
        // wrap to the next grid row once the current row is full
        if (colIndex.element > column - 1) {
            // Example: with column = 3, an incoming colIndex of 3 becomes 0 and rowIndex goes up
            // by one, so the cell lands at the start of the next row.
            colIndex.element = 0
            rowIndex.element = rowIndex.element + 1
        }
        // Copied into locals so the semantics block keeps this cell's position and description
        // even after the shared Refs change for later cells.
        val itemRowIndex = rowIndex.element
        val itemColIndex = colIndex.element
        val itemContentDesc = gridItemContentDesc.element
        Box(modifier =
              Modifier
                  .semantics(true) {
                      contentDescription = itemContentDesc
                      // Each cell spans exactly one row and one column, letting accessibility
                      // services announce its grid position.
                      collectionItemInfo = CollectionItemInfo(itemRowIndex, 1, itemColIndex, 1)
                  }
                  .fillMaxSize()
                  .combinedClickable(
                      enabled = true,
                      onLongClick = {
                          onAttachmentItemAction(AttachmentItemEvent(AttachmentItemEventType.LONG_CLICK, index, attachmentItem))
                      },
                      onClick = {
                          if (!isClickHandling) {
                              // Set before launching, so a quick second tap that arrives before
                              // the coroutine runs is ignored.
                              isClickHandling = true
                              coroutineScope.launch {
                                  onAttachmentItemAction(AttachmentItemEvent(AttachmentItemEventType.CLICK, index, attachmentItem))
                                  // Cleared only after the handler returns; if the handler throws,
                                  // the flag stays true and later clicks are ignored.
                                  isClickHandling = false
                              }
                          }
                      })
          ,
          contentAlignment = Alignment.Center,

          ) {
            // Read once here so both image branches apply the same optional tint; with no icon or
            // no tint, no color filter is used.
            val thumbnailIcon = attachmentItem.getThumbnailIcon(context)
            if (attachmentItem.scaleGridThumbnailIcon(context)) {
                // The scaled icon gets one third of the grid item height, e.g. a height of 120
                // gives a 40 box, and FillHeight keeps its aspect ratio inside it.
                Box(modifier = Modifier.height(styles.attachmentItemGridHeight().value / 3)) {
                    Image(
                        painter = attachmentItem.getThumbnailPainter(),
                        contentDescription = attachmentItem.getThumbnailIconContentDescription(context),
                        modifier = Modifier
                            .fillMaxSize()
                            .clearAndSetSemantics { },
                        contentScale = ContentScale.FillHeight,
                        colorFilter = thumbnailIcon?.tint?.let { ColorFilter.tint(it) }
                    )
                }
            } else {
                // Unscaled thumbnails fill the whole cell and are cropped to cover it.
                Image(
                    painter = attachmentItem.getThumbnailPainter(),
                    contentDescription = attachmentItem.getThumbnailIconContentDescription(context),
                    modifier = Modifier
                        .fillMaxSize()
                        .clearAndSetSemantics { },
                    contentScale = ContentScale.Crop,
                    colorFilter = thumbnailIcon?.tint?.let { ColorFilter.tint(it) }
                )
            }
            // file name label drawn over the thumbnail
            var isLabelTruncated by remember { mutableStateOf(false) }
            val density = LocalDensity.current
            val fontFamilyResolver = LocalFontFamilyResolver.current
            val style = textStyles.attachmentItemLabelTextStyle(
                false,
                true
            ).value
            BoxWithConstraints {
                // Lays out the name on a single line at the available width only to find out
                // whether it overflows; the result feeds the label block width below.
                val labelParagraph = Paragraph(
                    text = fileName,
                    style = style,
                    constraints = Constraints(maxWidth = constraints.maxWidth),
                    density = density,
                    fontFamilyResolver = fontFamilyResolver,
                    maxLines = 1
                )
                // Written from the BoxWithConstraints content, which sees the measured width; the
                // Canvas reads this state when it draws.
                isLabelTruncated = labelParagraph.didExceedMaxLines
            }
            val textMeasurer = rememberTextMeasurer()
            val labelTextStyle = textStyles.attachmentItemLabelTextStyle(
                false,
                true
            ).value
            val blockColor = colors.attachmentItemGridLabelBlockColor().value
            val textColor = colors.attachmentItemGridLabelColor().value
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { LabelGraphicsLayerBlock(this) }
            ) {
                // Measured again inside the draw scope against the Canvas width, this time with an
                // ellipsis so a long name is cut visibly.
                val labelLayout = textMeasurer.measure(
                    text = fileName,
                    style = labelTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    constraints = Constraints(maxWidth = size.width.toInt())
                )
                // Bottom-aligns the label: in a 300-high canvas with a 40-high label, the block
                // and text start at y = 260.
                val labelTop = size.height - labelLayout.size.height
                // A truncated name gets a block across the full width; otherwise the block hugs
                // the text width.
                drawRect(
                    color = blockColor,
                    topLeft = Offset(0f, labelTop),
                    size = Size(
                        if (isLabelTruncated) size.width else labelLayout.size.width.toFloat(),
                        labelLayout.size.height.toFloat()
                    )
                )
                // Drawn after the rectangle so the text sits on top of the block at the same
                // origin.
                drawText(
                    textLayoutResult = labelLayout,
                    color = textColor,
                    topLeft = Offset(0f, labelTop)
                )
            }
        }
    }
}
