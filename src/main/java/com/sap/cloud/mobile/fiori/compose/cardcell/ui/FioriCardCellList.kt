package com.sap.cloud.mobile.fiori.compose.cardcell.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.cardcell.model.FioriCardCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellColors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellContent
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellStyles
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellTextStyles

/**
 * A List of Card Cell Rows
 *
 * @param modifier Modifier to be applied to the cell
 * @param cellList List of data that determines what to display in the cell
 * @param onClick OnClick event handler for the Cell
 * @param colors Color configurations
 * @param textStyles Text style configurations
 * @param styles Style configurations
 */
@Suppress("MagicNumber")
@Composable
fun FioriCardCellList(
    modifier: Modifier = Modifier,
    cellList: List<FioriCardCellData>,
    onClick: ((rowIndex: Int, rowData: FioriCardCellData) -> Unit)? = { _, _ -> },
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {
    // The modifier applies to the whole column, not to individual rows. Rows stack from the top in
    // list order, and an empty cellList gives an empty column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row receives a non-null click lambda even when onClick is null; the call is then a
        // no-op. With three rows, tapping the second reports (1, cellList[1]). Rows have no key,
        // so they are matched by position when the list changes.
        cellList.forEachIndexed { rowIndex, rowData ->
            FioriObjectCellContent(
                cellData = rowData,
                rowIndex = rowIndex,
                isLastRow = rowIndex == cellList.size - 1,
                onClick = { onClick?.invoke(rowIndex, rowData) },
                onToggleSwitchCheckChange = null,
                cellType = CellType.CARD,
                colors = colors,
                textStyles = textStyles,
                styles = styles
            )
        }
    }
}
