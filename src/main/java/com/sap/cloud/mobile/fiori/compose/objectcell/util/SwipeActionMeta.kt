package com.sap.cloud.mobile.fiori.compose.objectcell.util

/**
 * Represents the side of the list cell on which a particular action is displayed.
 *
 * @property value the [SwipeAction]
 * @property isOnRightSide whether the action is displayed on the right side
 * (true) or left side (false) of the cell
 */
data class SwipeActionMeta(val value: SwipeAction, val isOnRightSide: Boolean)
