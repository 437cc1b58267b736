package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

// Text of an overflow menu entry; falls back to the theme's T3 color when the item has none.
internal fun OverflowActionMenuTextLambda(
    menuItem: MenuItem,
    thisDropdownMenu: ColumnScope,
): @Composable () -> Unit = {
    Text(
        text = menuItem.text,
        color = menuItem.textColor ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        modifier = thisDropdownMenu.run {
            // weight is only reachable inside ColumnScope, hence the run on the menu scope; 2f
            // gives the text twice the weight the icon uses.
            Modifier
                .weight(
                    weight = 2f,
                )
        },
    )
}
