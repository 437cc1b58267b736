package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Trailing action of a list cell; [actionType] tells which of the other fields is shown.
 */
data class ListCellAction(
    val actionType: ListCellActionType = ListCellActionType.NONE,
    val textActionButton: ActionButton? = null,
    val iconActionButtons: List<IconActionButton> = emptyList(),
    val overflowMenuItems: List<MenuItem>? = null,
)
