/*
 * Renders a vertically scrolling Compose list of object cells, in two overloads. The deprecated
 * overload takes FioriObjectCellUiState items. It pushes a shared select-box flag into each item's
 * state and hands each row to FioriObjectCell with remembered per-item callbacks. The current
 * overload takes FioriObjectCellData items and builds each row itself. Swipeable items get two
 * SwipeAction objects in a SwipeableActionsBox around FioriObjectCellContent; other items get
 * FioriObjectCellContent alone. In both overloads each callback is bound to its row's index and
 * item before it reaches the row, and colors, text styles and styles pass unchanged to every row.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ReleaseTo
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeAction
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeableActionsBox

/**
 * Selection mode lives in a MutableState that is created and remembered here unless the caller
 * passes one. By default a long press on any row flips it. The default long-press lambda is
 * remembered with enableSelectBox as its key, so a caller-supplied state gets its own toggle.
 */
@Deprecated(message = "put the state holder out of FioriObjectCellList, so Please use new FioriObjectCellList")
@Composable
fun FioriObjectCellList(
    modifier: Modifier = Modifier,
    objectCellList: List<FioriObjectCellUiState>,
    onSwipeToStart: ((Int, FioriObjectCellUiState) -> Unit)? = null,
    onSwipeToStartIcon: Painter = PainterBuilder.build(FioriIcon( R.drawable.ic_sap_icon_delete_filled)),
    onSwipeToEnd: ((Int, FioriObjectCellUiState) -> Unit)? = null,
    onSwipeToEndIcon: Painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_add)),
    enableSelectBox: MutableState<Boolean> = remember { mutableStateOf(false) },
    onClick: (FioriObjectCellUiState) -> Unit = {},
    onLongPress: (FioriObjectCellUiState) -> Unit = remember(enableSelectBox) {
        { enableSelectBox.value = !enableSelectBox.value }
    },
    progress: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.padding(12.dp).size(24.dp),
            strokeCap = StrokeCap.Round,
            strokeWidth = 2.dp
        )
    },
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {

    // During composition each item's displaySelectBox is overwritten from enableSelectBox, so
    // every row shows the same select-box flag. Reading enableSelectBox.value inside the item
    // content also makes items recompose when the flag toggles.
    LazyColumn {
        // Items are keyed by position, so duplicate headlines are allowed.
        itemsIndexed(objectCellList, key = { index, _ -> index }) { index, item ->
            item.stateData.displaySelectBox.value = enableSelectBox.value
            //the very detailed customization in the list, please check FioriObjectCell
            FioriObjectCell(
                uiState = item,
                modifier = modifier,
                onClick = remember(onClick, item) { { onClick(item) } },
                onLongPress = remember(onLongPress, item) { { onLongPress(item) } },
                onSwipeToStart = remember(onSwipeToStart, index, item) { { onSwipeToStart?.invoke(index, item) } },
                onSwipeToStartIcon = onSwipeToStartIcon,
                onSwipeToEnd = remember(onSwipeToEnd, index, item) { { onSwipeToEnd?.invoke(index, item) } },
                onSwipeToEndIcon = onSwipeToEndIcon,
                progress = progress,
                colors = colors,
                textStyles = textStyles,
                styles = styles,
                )
        }
    }
}

/**
 * This overload holds no selection state. onLongPress is optional and does nothing when null, and
 * every callback receives the row index along with its data. A null swipe callback still leaves
 * the swipe gesture on items marked cellSwipeable; only the invoke is skipped.
 */
@Composable
fun FioriObjectCellList(
    modifier: Modifier = Modifier,
    cellList: List<FioriObjectCellData>,
    onSwipeToStart: ((Int, FioriObjectCellData) -> Unit)? = null,
    onSwipeToStartIcon: Painter = PainterBuilder.build(FioriIcon( R.drawable.ic_sap_icon_delete_filled)),
    onSwipeToEnd: ((Int, FioriObjectCellData) -> Unit)? = null,
    onSwipeToEndIcon: Painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_add)),
    onClick: (Int, FioriObjectCellData) -> Unit = { _, _ -> },
    onLongPress: ((Int, FioriObjectCellData) -> Unit)? = null,
    progress: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.padding(12.dp).size(24.dp),
            strokeCap = StrokeCap.Round,
            strokeWidth = 2.dp
        )
    },
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {
    // Every row in this list is rendered with the OBJECT cell type.
    val type = CellType.OBJECT
    // The callback lambdas below are built without remember, so each recomposition of an item
    // creates new callback instances.
    LazyColumn {
        // Items are keyed by position, as in the deprecated overload, so duplicate headlines
        // are allowed. Callbacks receive the index captured when the item was composed.
        itemsIndexed(cellList, key = { index, _ -> index }) { index, item ->
            //the very detailed customization in the list, please check FioriObjectCellContent
            if (item.cellSwipeable) {
                // Calls onSwipeToEnd for this row. releaseTo is Extend only when
                // styles.swipeToEnd() returns SwipeRelease.EXTEND, and Reset for any other value.
                val toEnd = SwipeAction(
                    onSwipe = { onSwipeToEnd?.invoke(index, item) },
                    icon = onSwipeToEndIcon,
                    background = colors.swipeToEndBackgroundColor(),
                    releaseTo = if (styles.swipeToEnd() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
                // Mirrors the action above for onSwipeToStart, choosing between Extend and Reset
                // from styles.swipeToStart().
                val toStart = SwipeAction(
                    onSwipe = { onSwipeToStart?.invoke(index, item) },
                    icon = onSwipeToStartIcon,
                    background = colors.swipeToStartBackgroundColor(),
                    releaseTo = if (styles.swipeToStart() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
                // The onSwipeToEnd action is passed as the start-side action and the
                // onSwipeToStart action as the end-side action. The same modifier goes both to
                // this box and to the content inside it.
                SwipeableActionsBox(
                    modifier = modifier,
                    startActions = listOf(toEnd),
                    endActions = listOf(toStart),
                    swipeUntilThreshold = styles.swipeUntilThreshold(),
                    swipeUntilThreshold2Color = colors.swipeUntilThresholdColor()
                ) {
                    // separatorVisible hides the divider only on the last row. With three items,
                    // indices 0 and 1 show it and index 2 does not; an empty list composes no
                    // rows.
                    FioriObjectCellContent(
                        cellData = item,
                        index = index,
                        cellType = type,
                        separatorVisible = index != cellList.size - 1,
                        modifier = modifier,
                        onClick = { onClick(index, item) },
                        onLongPress = { onLongPress?.invoke(index, item) },
                        progress = progress,
                        colors = colors,
                        textStyles = textStyles,
                        styles = styles,
                    )
                }
            } else {
                // Non-swipeable rows get the same content call with the same arguments, minus the
                // swipe wrapper. Keeping both calls' arguments identical keeps swipeable and plain
                // rows looking alike.
                FioriObjectCellContent(
                    cellData = item,
                    index = index,
                    cellType = type,
                    separatorVisible = index != cellList.size - 1,
                    modifier = modifier,
                    onClick = { onClick(index, item) },
                    onLongPress = { onLongPress?.invoke(index, item) },
                    progress = progress,
                    colors = colors,
                    textStyles = textStyles,
                    styles = styles,
                )
            }
        }
    }
}
