package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * The data model component for header action properties.
 * @property [actionType] the type of action that the header support, which includes:
 * - single icon menu
 * - multiple icon
 * - overflow menu
 * - no action
 * @property [iconActionButton] the [IconActionButton] for the component if it has icon
 */
data class MobileCardHeaderAction(
    val actionType: Enum<HeaderActionType> = HeaderActionType.NONE,
    val iconActionButton: IconActionButton? = null,
    val overflowMenuItems: List<MenuItem>? = emptyList(),
)
