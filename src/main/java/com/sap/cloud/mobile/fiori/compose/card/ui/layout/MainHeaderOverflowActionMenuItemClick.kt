package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState

import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem

/**
 * Handles the menu item click in the overflow action.
 *
 * The "expanded" parameter will be modified, set the expanded value to false after the click, representing the overflow menu has collapsed.
 */
internal fun MainHeaderOverflowActionMenuItemClick(menuItem: MenuItem, expanded: MutableState<Boolean>) {
    // The menu collapses only after the action returns. If the action throws, expanded stays true.
    menuItem.action.invoke()
    expanded.value = false
}
