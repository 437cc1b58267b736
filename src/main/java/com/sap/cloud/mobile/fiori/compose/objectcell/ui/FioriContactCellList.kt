package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriContactCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ReleaseTo
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeAction
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeableActionsBox

/**
 * Fiori Object Cell Contact List. The [cellList] is the data source for the list. Each member and its elements in [cellList] represent a row in the list,
 * with its own configuration.
 * One can use [onClick] to implement the row click event. Row index and the row data is provided so that one can act on the clicked row.
 * For each row item, if its data class [FioriContactCellData] has the property [FioriContactCellData.cellSwipeable] to be 'true',
 * the row will have swipe actions with the [onSwipeToStartIcon] and [onSwipeToEndIcon] icons plus their colors; swiping calls
 * [onSwipeToStart] or [onSwipeToEnd] with the row index and data.
 * One can have row long press event through [onLongPress].
 * One can customize the [progress].
 * Through [colors] and [textStyles], one can customize the cell color and font family, plus their font size and color.
 * Through [styles], one can customize the cell styles, such as leading icon size and shape, trailing icon size, trailing text style, etc.
 */
@Composable
fun FioriContactCellList(
    modifier: Modifier = Modifier,
    cellList: List<FioriContactCellData>,
    onSwipeToStart: ((Int, FioriContactCellData) -> Unit)? = null,
    onSwipeToStartIcon: Painter = PainterBuilder.build(FioriIcon(resId = R.drawable.ic_sap_icon_delete_filled)),
    onSwipeToEnd: ((Int, FioriContactCellData) -> Unit)? = null,
    onSwipeToEndIcon: Painter = PainterBuilder.build(FioriIcon(resId = R.drawable.ic_sap_icon_add)),
    onClick: (Int, FioriContactCellData) -> Unit = { _, _ -> },
    onLongPress: ((Int, FioriContactCellData) -> Unit)? = null,
    progress: @Composable () -> Unit = @Composable {
        // The test tag lets UI tests locate the default indicator.
        CircularProgressIndicator(
            modifier = Modifier.testTag("LibFioriCircularProgressIndicator")
        )
    },
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {
    // Every row in this list is rendered as a contact cell.
    val cellType = CellType.CONTACT
    // The modifier is applied to each row, not to the LazyColumn itself.
    LazyColumn {
        // Keys are row positions, so they are always unique, but inserting or removing a row
        // shifts the key and any remembered state of every later row.
        itemsIndexed(cellList, key = { index, _ -> index }) { index, item ->
            if (item.cellSwipeable) {
                // Passed as startActions, so it is revealed by swiping towards the end. A null
                // onSwipeToEnd makes the swipe a no-op. Any style other than EXTEND resets the row
                // on release.
                val toEnd = SwipeAction(
                    onSwipe = { onSwipeToEnd?.invoke(index, item) },
                    icon = onSwipeToEndIcon,
                    background = colors.swipeToEndBackgroundColor(),
                    releaseTo = if (styles.swipeToEnd() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
                // Passed as endActions and revealed by swiping towards the start; same null and
                // release rules as toEnd.
                val toStart = SwipeAction(
                    onSwipe = { onSwipeToStart?.invoke(index, item) },
                    icon = onSwipeToStartIcon,
                    background = colors.swipeToStartBackgroundColor(),
                    releaseTo = if (styles.swipeToStart() == SwipeRelease.EXTEND) ReleaseTo.Extend else ReleaseTo.Reset
                )
                // Swiping towards the end reveals the start actions and vice versa
                SwipeableActionsBox(
                    modifier = modifier,
                    startActions = listOf(toEnd),
                    endActions = listOf(toStart),
                    swipeUntilThreshold = styles.swipeUntilThreshold(),
                    swipeUntilThreshold2Color = colors.swipeUntilThresholdColor()
                ) {
                    // The long-press lambda is never null here, even when onLongPress is null, so
                    // the row still receives a handler that does nothing.
                    FioriObjectCellContent(
                        modifier,
                        item,
                        index,
                        onClick = { onClick(index, item) },
                        onLongPress = { onLongPress?.invoke(index, item) },
                        progress = progress,
                        cellType = cellType,
                        colors = colors,
                        textStyles = textStyles,
                        styles = styles
                    )
                }
            } else {
                // The fourth argument is true for every row but the last: with 5 rows, rows 0 to 3
                // get true and row 4 gets false. The swipeable branch leaves it to the callee's
                // default.
                FioriObjectCellContent(
                    modifier,
                    item,
                    index,
                    index != cellList.size - 1,
                    { onClick(index, item) },
                    { onLongPress?.invoke(index, item) },
                    progress,
                    cellType,
                    colors,
                    textStyles,
                    styles
                )
            }
        }
    }
}
