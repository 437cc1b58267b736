package com.sap.mdk.client.ui.fiorijc.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** An entry of an overflow menu: its title and what pressing it does. */
class MenuItem(val title: String, val onClick: () -> Unit)

/** The text styles of menu entries: the entry's own text and a secondary text. */
data class FioriMenuItemTextStyles(val style: TextStyle, val secondaryStyle: TextStyle)

/**
 * A "more" button that opens a menu of [items]; pressing an entry closes the menu and runs the
 * entry's action.
 */
@Composable
fun OverflowActionButton(items: List<MenuItem>) {
    var expanded by remember { mutableStateOf(false) }
    val colors = FioriMenuDefaults.itemColors()
    val textStyles = FioriMenuDefaults.textStyles()
    Box {
        IconButton(onClick = { expanded = true }) {
            MoreVerticalIcon(tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.title, style = textStyles.style) },
                    onClick = {
                        expanded = false
                        item.onClick()
                    },
                    colors = colors,
                )
            }
        }
    }
}
