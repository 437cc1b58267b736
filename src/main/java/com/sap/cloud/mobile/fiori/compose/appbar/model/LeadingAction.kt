package com.sap.cloud.mobile.fiori.compose.appbar.model

/**
 * Data for leading [com.sap.cloud.mobile.fiori.compose.appbar.AppBarAction] action item.
 *
 * @property symbol [ActionImage] data for symbol icon/image.
 * @property contentDescription A11y content description for this action icon image.
 * @property action A callback function when the action is clicked.
 */
data class LeadingAction(val symbol: ActionImage, val contentDescription: String = "", val action: () -> Unit)
