package com.sap.cloud.mobile.fiori.compose.cardcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.cardcell.model.FioriCardCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellColors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellContent
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellStyles
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellTextStyles

/**
 * Fiori Card Cell Component
 *
 * @param modifier Modifier to be applied to the cell
 * @param cellData Data that determines what to display in the cell
 * @param onClick OnClick event handler for the Cell
 * @param colors Color configurations
 * @param textStyles Text style configurations
 * @param styles Style configurations
 */
@Composable
fun FioriCardCell(
    modifier: Modifier = Modifier,
    cellData: FioriCardCellData,
    onClick: (() -> Unit)? = null,
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles()
) {
    // Delegates to the shared object-cell content with CellType.CARD, so cards reuse object-cell
    // rendering and styling. No toggle-switch callback is passed, so callers of this function
    // never receive switch changes.
    FioriObjectCellContent(
        modifier = modifier,
        cellData = cellData,
        onClick = onClick,
        onToggleSwitchCheckChange = null,
        cellType = CellType.CARD,
        colors = colors,
        textStyles = textStyles,
        styles = styles
    )
}
