package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ReleaseTo
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeAction
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeableActionsBox

/**
 * ObjectCell can be used in all kinds of lists and tables.
 * @param uiState is the data needed for the ObjectCell. The FioriObjectCellUiState contains the UI elements data,
 * it is the argument to be passed to the composable in this case.
 * @param modifier optional modifier
 * @param onClick callback for click on object cell, by default the cell is marked as read
 * @param onLongPress callback for long press on object cell
 * @param onSwipeToStart callback for swiping the object cell to start. Swiping itself is enabled by the cell's
 * swipeable state; if null, the swipe does nothing.
 * @param onSwipeToEnd callback for swiping the object cell to end. If null, the swipe does nothing.
 * @param onSwipeToStartIcon optional painter for swipe to start action, a default delete icon is provided.
 * @param onSwipeToEndIcon optional painter for swipe to end action, a default add icon is provided.
 * @param progress optional progress content to be shown together/at the end of the Object title shown in the content.
 * @param colors provides colors to use in the `FioriObjectCell`
 * @param textStyles provides text styles to use in the `FioriObjectCell`
 * @param styles provides styles to use in the `FioriObjectCell`
 *
 * @see FioriObjectCellDefaults supports default values for this
 */
@Deprecated(message = "put the state holder out of FioriObjectCell, so Please use new FioriObjectCell")
@Composable
fun FioriObjectCell(
    uiState: FioriObjectCellUiState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { uiState.read = true },
    onLongPress: () -> Unit = {},
    onSwipeToStart: (() -> Unit)? = null,
    onSwipeToStartIcon: Painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_delete_filled)),
    onSwipeToEnd: (() -> Unit)? = null,
    onSwipeToEndIcon: Painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_add)),
    progress: @Composable () -> Unit = {},
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {
    // The swipe callbacks and icons take effect only when the state data marks the cell swipeable.
    if (uiState.stateData.cellSwipeable) {
        // The start-side action is wired to the swipe-to-end callback, icon and color, and the
        // end-side action to the swipe-to-start ones. Keep each callback, icon, background and
        // release style together when editing. A null callback still gives a visible action whose
        // swipe does nothing. remember keyed on the callback keeps the wrapper lambda stable
        // across recompositions until that callback changes. Only SwipeRelease.EXTEND maps to
        // ReleaseTo.Extend; every other value resets the cell.
        SwipeableActionsBox(
            modifier,
            startActions = listOf(
                SwipeAction(
                    onSwipe = remember(onSwipeToEnd) { { onSwipeToEnd?.invoke() } },
                    icon = onSwipeToEndIcon,
                    background = colors.swipeToEndBackgroundColor(),
                    releaseTo = if (styles.swipeToEnd() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
            ),
            endActions = listOf(
                SwipeAction(
                    onSwipe = remember(onSwipeToStart) { { onSwipeToStart?.invoke() } },
                    icon = onSwipeToStartIcon,
                    background = colors.swipeToStartBackgroundColor(),
                    releaseTo = if (styles.swipeToStart() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
            ),
            swipeUntilThreshold = styles.swipeUntilThreshold(),
            swipeUntilThreshold2Color = colors.swipeUntilThresholdColor(),
            content = {
                FioriObjectCellContent(
                    uiState,
                    modifier,
                    onClick = onClick,
                    onLongPress = onLongPress,
                    progress = progress,
                    colors = colors,
                    textStyles = textStyles,
                    styles = styles
                )
            }
        )
    } else {
        // Without the swipe box, onSwipeToStart, onSwipeToEnd and their icons are ignored.
        FioriObjectCellContent(
            uiState,
            modifier,
            onClick = onClick,
            onLongPress = onLongPress,
            progress = progress,
            colors = colors,
            textStyles = textStyles,
            styles = styles
        )
    }
}

/**
 * Stateless variant: the caller owns cellData, so nothing here marks the cell read. onClick and
 * onLongPress default to null rather than to a state update.
 */
@Composable
fun FioriObjectCell(
    modifier: Modifier = Modifier,
    cellData: FioriObjectCellData,
    onClick: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null,
    onSwipeToStart: (() -> Unit)? = null,
    onSwipeToStartIcon: Painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_delete_filled)),
    onSwipeToEnd: (() -> Unit)? = null,
    onSwipeToEndIcon: Painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_add)),
    progress: @Composable () -> Unit = {},
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {
    // This entry point always renders the content as CellType.OBJECT.
    val cellType = CellType.OBJECT
    // Swiping is enabled by cellData alone. Passing swipe callbacks has no effect when
    // cellSwipeable is false.
    if (cellData.cellSwipeable) {
        // The start/end pairing here is crossed, as in the deprecated overload: onSwipeToEnd
        // drives startActions and onSwipeToStart drives endActions. Only EXTEND keeps the row
        // extended after release; any other style resets it.
        SwipeableActionsBox(
            modifier,
            startActions = listOf(
                SwipeAction(
                    onSwipe = remember(onSwipeToEnd) { { onSwipeToEnd?.invoke() } },
                    icon = onSwipeToEndIcon,
                    background = colors.swipeToEndBackgroundColor(),
                    releaseTo = if (styles.swipeToEnd() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
            ),
            endActions = listOf(
                SwipeAction(
                    onSwipe = remember(onSwipeToStart) { { onSwipeToStart?.invoke() } },
                    icon = onSwipeToStartIcon,
                    background = colors.swipeToStartBackgroundColor(),
                    releaseTo = if (styles.swipeToStart() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
            ),
            swipeUntilThreshold = styles.swipeUntilThreshold(),
            swipeUntilThreshold2Color = colors.swipeUntilThresholdColor(),
            content = {
                FioriObjectCellContent(
                    modifier,
                    cellData,
                    onClick = onClick,
                    onLongPress = onLongPress,
                    progress = progress,
                    cellType = cellType,
                    colors = colors,
                    textStyles = textStyles,
                    styles = styles
                )
            }
        )
    } else {
        // Same content as inside the swipe box, so both branches lay out alike apart from the
        // swipe gestures.
        FioriObjectCellContent(
            modifier,
            cellData,
            onClick = onClick,
            onLongPress = onLongPress,
            progress = progress,
            cellType = cellType,
            colors = colors,
            textStyles = textStyles,
            styles = styles
        )
    }
}
