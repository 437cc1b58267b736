/*
 * Lays out one attachment row of a lazy list: a tappable area holding the thumbnail and file-name
 * label and, in edit mode, a delete icon, ending with a spacer. The padding from styles is split
 * across the layout. The outer row applies only top and bottom, the inner row applies start, and
 * the trailing spacer supplies end. Two remembered focus flags, one for the row and one for the
 * delete icon, feed the border styles. A third flag drops repeated clicks until the click callback
 * has returned.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import kotlinx.coroutines.launch

/**
 * Renders the attachment row at a given index of a lazy list. Click, long click and delete each
 * report an event with that index.
 */
internal class ListLayoutAttachment2InlinedItemsIndexed(
    private val items: List<FioriAttachmentItem>,
    private val styles: FioriAttachmentStyles,
    private val context: Context,
    private val editable: Boolean,
    private val colors: FioriAttachmentColors,
    private val onAttachmentItemAction: (AttachmentItemEvent) -> Unit,
    private val textStyles: FioriAttachmentTextStyles,
) {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  fun invoke(
    itemScope: LazyItemScope,
    index: Int
  ) {
    // Throws if index is outside the items list, so the caller must pass an index valid for the
    // same list.
    val item = items[index]
    val coroutineScope = rememberCoroutineScope()
    val clickInProgress = remember { mutableStateOf(false) }
    // Read by the row border so that the row does not draw as focused while focus sits on the
    // delete icon.
    val deleteButtonContentFocused= remember { mutableStateOf(false) }
    val rowContentFocused= remember { mutableStateOf(false) }
    // Recomputed only when item or context change, and then read both for the accessibility label
    // and by the label content.
    val attachmentFileName = remember(item, context) { derivedStateOf { AttachmentFileNameSupplier(item, context)() } }
    // Becomes the single spoken description of the whole row, because the outer row merges its
    // descendants and the inner row clears its own semantics.
    val accessibilityLabel = stringResource(R.string.attachment_item_icon_desc) + " " +
        attachmentFileName.value
    // Horizontal padding is left at zero here so that the delete icon's touch area can reach into
    // the end padding, which the trailing spacer handles.
    Row(modifier = Modifier
        .height(styles.attachmentItemRowHeight().value)
        .fillMaxWidth()
        .border(border = styles.attachmentItemRowBorder( rowContentFocused.value

        && !deleteButtonContentFocused.value ).value,
            shape = RectangleShape)
        .semantics(
            mergeDescendants = true
        ) {
          contentDescription=accessibilityLabel

        }
        .onFocusChanged {
          rowContentFocused.value=it.isFocused
        }
        .padding(start =  0.0.dp,
            top = styles.attachmentItemRowPaddings().value.calculateTopPadding(),
            end =  0.0.dp,
            bottom = styles.attachmentItemRowPaddings().value.calculateBottomPadding()

           ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

       // Takes all width the delete icon does not use, through weight. It is not focusable itself,
       // so focus and the description stay on the outer row.
       Row(
            modifier = Modifier
                .weight(1.0f)
                .focusable(
                    false
                )
                .clearAndSetSemantics {

                }
                .fillMaxHeight()
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onLongClick = {
                        onAttachmentItemAction.invoke(AttachmentItemEvent(AttachmentItemEventType.LONG_CLICK, index, item))
                    },
                    onClick = {
                        // Ignores further clicks while the previous one is still being handled
                        if (!clickInProgress.value) {
                            // Set before launching, so a second tap that arrives before the
                            // coroutine runs finds the flag true and is ignored.
                            clickInProgress.value = true
                            coroutineScope.launch {
                                onAttachmentItemAction.invoke(AttachmentItemEvent(AttachmentItemEventType.CLICK, index, item))
                                // Cleared only after the callback returns, so another click is
                                // accepted only once the previous one has been handled.
                                clickInProgress.value = false
                            }
                        }
                    }
                )
                .padding(start = styles.attachmentItemRowPaddings().value.calculateStartPadding(LayoutDirection.Ltr),
                    top = 0.0.dp,
                    end = 0.0.dp,
                    bottom =  0.0.dp
                )
                .then(if (editable) Modifier else Modifier.fillMaxWidth()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The border style may be null, and the surface then draws no border.
            Surface(
                shape = styles.attachmentItemThumbnailShape().value,
                modifier = Modifier.size(styles.attachmentItemThumbnailSize().value),
                border = styles.attachmentItemThumbnailBorder()?.value,
            )
            {
                // The thumbnail is clipped to the style's shape and size by the surrounding
                // surface.
                AttachmentThumbnail(item, context)()

            }

            // The label is given the constraints scope, so it can size itself to the width left
            // after the thumbnail.
            BoxWithConstraints {
                FioriAttachmentLabelContent(styles,
                    textStyles,
                    editable,
                    colors,
                    attachmentFileName)(this)
            }

        }

        // Without edit mode the inner row also fills the width and no delete icon is drawn.
        if (editable) {
            // Half of the space between the touch area and the icon, used to center the icon
            val horizontalInset = max((styles.deleteActionIconTouchSize().value.width  - styles.deleteActionIconSize().value.width)/2,0.0.dp)
            // For example, a 48x48 touch size and a 24x24 icon give 12dp insets on each side. If
            // the icon is larger than the touch size, max clamps the inset to 0.
            val verticalInset = max((styles.deleteActionIconTouchSize().value.height  - styles.deleteActionIconSize().value.height)/2,0.0.dp)
            // Padding comes after border and clickable in the chain, so both cover the icon plus
            // its insets, which adds up to the touch size around a glyph of icon size.
            Icon(
                painter = PainterBuilder.build(
                    FioriIcon(
                        R.drawable.ic_close_black_24dp
                    )
                ),
                modifier = Modifier.testTag("FIORI_ATTACHMENT_REMOVE_ICON").border(border = styles.deleteActionIconBorder(
                    deleteButtonContentFocused.value ).value,
                        shape = CircleShape)
                    .onFocusChanged {
                        // Also updates the row border through deleteButtonContentFocused.
                        deleteButtonContentFocused.value=it.isFocused
                    }
                    .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                        enabled = true,
                    onClick = DeleteAttachmentAction(onAttachmentItemAction, index, item)
                   )
                    .padding( vertical=verticalInset, horizontal = horizontalInset)
                    .size(styles.deleteActionIconSize().value),
















                tint = colors.deleteIconColor().value,
                contentDescription = stringResource(R.string.attachment_remove_icon_desc)
            )
        }
        // Without edit mode the spacer equals the end padding. In edit mode the horizontal inset
        // is subtracted and the result is clamped at 0, so the visible glyph ends at the end
        // padding. With 16dp end padding and a 12dp inset, the spacer is 4dp.
        Spacer(modifier = Modifier.width(  if (!editable)   styles.attachmentItemRowPaddings().value.calculateEndPadding(LayoutDirection.Ltr) else max((styles.attachmentItemRowPaddings().value.calculateEndPadding(LayoutDirection.Ltr)  - max((styles.deleteActionIconTouchSize().value.width  - styles.deleteActionIconSize().value.width)/2,0.dp)),0.dp)))

    }
  }
}
