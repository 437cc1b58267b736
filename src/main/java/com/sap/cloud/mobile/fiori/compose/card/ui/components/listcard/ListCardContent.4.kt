package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellActionType
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles

// Lays out one list cell: a clickable row with the cell content in a column
// and the cell action, or a spacer when there is no action.
@Composable
fun CardListCell(
    darkTheme: Boolean,
    listCell: ListCell,
    textColors: ListCardTextColors,
    textStyles: ListCardTextStyles,
) {
    val contentFocusedModifier = ContentFocusedModifier()
    // Icon and overflow actions bring their own touch area, so the row end padding is smaller.
    val rowEndPadding: Dp =
        if (listCell.listCellAction.actionType == ListCellActionType.ICON ||
            listCell.listCellAction.actionType == ListCellActionType.OVERFLOW
        ) 4.dp
        else 16.dp

    // clickable comes before padding, so the whole padded row is the touch target. A null onClick
    // makes a tap do nothing.
    val titleRowModifier = Modifier
        .fillMaxWidth()
        .clickable(
            enabled = listCell.clickable,
            onClick = { listCell.onClick?.invoke() }
        )
        .padding(start = 16.dp, top = 16.dp, end = rowEndPadding, bottom = 16.dp)

    Row(
        modifier = titleRowModifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the column all width left after the action, which keeps the action
        // pinned to the end.
        val contentColumnModifier = Modifier
            .weight(1f)
            .then(
                contentFocusedModifier.semantics(mergeDescendants = true) {
                    this.focused = true
                    this.contentDescription = listCell.title
                }
            )
        Column(
            modifier = contentColumnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CardListCellContent(darkTheme, listCell, textColors, textStyles)
        }
        if (listCell.listCellAction.actionType != ListCellActionType.NONE) {
            ListCellActionContent(listCell.listCellAction)
        } else {
            // With NONE the end padding is 16dp, so content ends 12dp spacing + 4dp spacer + 16dp
            // = 32dp from the row edge.
            Spacer(Modifier.width(4.dp))
        }
    }
}
