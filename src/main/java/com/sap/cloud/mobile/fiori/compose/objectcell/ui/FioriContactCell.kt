package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriContactCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ReleaseTo
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeAction
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeableActionsBox

/**
 * Composable function to create FioriContactCell.
 *
 * This ObjectCell [FioriContactCell] is dedicated for showing contact person details.
 * It provides a wide variety of data representation options such as [Avatar], objectStatus, [Status], [Tag] etc.
 * Users can choose to have swipeable on Contact list item or have tap actions on it.
 *
 * @param modifier [Modifier]
 * @param cellData The data class [FioriContactCellData] holds values for ContactCell.
 * @param onClick Action to register callback on ContactCell.
 * @param onLongPress Action to register callback on ContactCell long tap.
 * @param onSwipeToStart The action to swipe towards reading. In LTR, this is left.
 * @param onSwipeToStartIcon [FioriIcon] painter for Swipe action
 * @param onSwipeToEnd The action to swipe to the opposite direction of reading. In LTR, this is right.
 * @param onSwipeToEndIcon [FioriIcon] painter for Swipe action
 * @param progress progressIndicator
 * @param colors ContactCell color theme
 * @param textStyles ContactCell text styles
 * @param styles ContactCell common styles used for customization
 */
@Composable
fun FioriContactCell(
    modifier: Modifier = Modifier,
    cellData: FioriContactCellData,
    onClick: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null,
    onSwipeToStart: (() -> Unit)? = null,
    onSwipeToStartIcon: Painter = PainterBuilder.build(
        FioriIcon(
            R.drawable.ic_sap_icon_delete_filled
        )
    ),
    onSwipeToEnd: (() -> Unit)? = null,
    onSwipeToEndIcon: Painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_add)),
    progress: @Composable () -> Unit = {},
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {
    // The cell type is fixed to CONTACT, so the shared content composable lays the cell out as a
    // contact cell whatever the data holds.
    val cellType = CellType.CONTACT

    // Only cellSwipeable decides whether swiping is possible. When it is false, the swipe
    // callbacks, icons, colors and release styles are all ignored.
    if (cellData.cellSwipeable) {
        // A null onSwipeToEnd still shows this action; swiping then does nothing. Any release
        // style other than EXTEND resets the cell.
        val end = SwipeAction(
            onSwipe = { onSwipeToEnd?.invoke() },
            icon = onSwipeToEndIcon,
            background = colors.swipeToEndBackgroundColor(),
            releaseTo = if (styles.swipeToEnd() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
        )
        // Built the same way as the end action, from the start-side callback, icon, color and
        // style.
        val start = SwipeAction(
            onSwipe = { onSwipeToStart?.invoke() },
            icon = onSwipeToStartIcon,
            background = colors.swipeToStartBackgroundColor(),
            releaseTo = if (styles.swipeToStart() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
        )
        // The end action goes in startActions and the start action in endActions. Keep this
        // pairing when changing either side, or each swipe direction will run the other callback.
        SwipeableActionsBox(
            modifier = modifier,
            startActions = listOf(end),
            endActions = listOf(start),
            swipeUntilThreshold = styles.swipeUntilThreshold(),
            swipeUntilThreshold2Color = colors.swipeUntilThresholdColor()
        ) {
            // Keep these arguments the same as in the non-swipeable branch, so turning swiping on
            // or off changes nothing else about the cell.
            FioriObjectCellContent(
                modifier = modifier,
                cellData = cellData,
                onClick = onClick,
                onLongPress = onLongPress,
                progress = progress,
                cellType = cellType,
                colors = colors,
                styles = styles,
                textStyles = textStyles
            )
        }
    } else {
        FioriObjectCellContent(
            modifier = modifier,
            cellData = cellData,
            onClick = onClick,
            onLongPress = onLongPress,
            progress = progress,
            cellType = cellType,
            colors = colors,
            styles = styles,
            textStyles = textStyles
        )
    }
}
