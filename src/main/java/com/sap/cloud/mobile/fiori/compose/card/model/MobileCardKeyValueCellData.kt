package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.keyvaluecell.model.FioriKeyValueCellContent

/**
 * A key-value cell of a mobile card's body; with [onActionPerformed] the cell is actionable.
 */
data class MobileCardKeyValueCellData(
    val content: FioriKeyValueCellContent,
    val onActionPerformed: (() -> Unit)? = null,
)
