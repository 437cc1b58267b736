package com.sap.cloud.mobile.fiori.compose.datatable.model

import androidx.compose.ui.Alignment
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors

/**
 * Which of a data table item's icon or image is drawn before its label.
 */
enum class FioriDataTableIconType {
    ICON,
    IMAGE,
}

/**
 * One cell of a data table.
 *
 * @param label the cell's text
 * @param iconType whether [icon] or [image] is drawn before the label
 * @param icon optional icon
 * @param image optional image thumbnail
 * @param isClickable whether the cell can take the focus
 * @param semanticColor optional semantic color of label and icon
 */
data class FioriDataTableItemData(
    val label: String,
    val iconType: FioriDataTableIconType = FioriDataTableIconType.ICON,
    val icon: FioriIcon? = null,
    val image: FioriImageThumbnail? = null,
    val isClickable: Boolean = true,
    val semanticColor: FioriSemanticColors? = null,
)

/**
 * One column of a data table: its cells from top to bottom, an optional header and the
 * horizontal alignment of its cells.
 */
data class FioriDataTableColumnData(
    val items: List<FioriDataTableItemData>,
    val header: String? = null,
    val alignment: Alignment.Horizontal = Alignment.Start,
)

/**
 * Content of a data table: its columns (the first two are shown) and an optional counter line
 * under the table, e.g. "16 more entries".
 */
data class FioriDataTableData(
    val columns: List<FioriDataTableColumnData>,
    val counter: String? = null,
)
