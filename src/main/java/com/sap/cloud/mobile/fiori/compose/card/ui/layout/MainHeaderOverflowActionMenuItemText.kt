/*
 * Draws a menu item's text in a column, colored with the item's textColor or, when that is null,
 * the theme's T3 color.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Composable wrapper for the menu item text in the overflow action.
 */
@Composable
internal fun ColumnScope.MainHeaderOverflowActionMenuItemText(menuItem: MenuItem) {
    val text = menuItem.text
    val textColor = menuItem.textColor
        ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT3
    // Weight 2f gives the text twice the share of spare column height that a weight 1f sibling
    // would get.
    Text(
        text = text,
        modifier = Modifier.weight(2f),
        color = textColor
    )
}
