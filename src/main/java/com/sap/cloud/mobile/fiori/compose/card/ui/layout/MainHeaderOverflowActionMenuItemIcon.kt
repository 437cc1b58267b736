/*
 * Draws a menu item's optional icon inside a column, choosing a painter from the icon's declared
 * type and tinting it with the icon's own color or, if that is null, the theme's T3 color.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Composable wrapper for the menu item icon in the overflow action.
 */
@Composable
internal fun ColumnScope.MainHeaderOverflowActionMenuItemIcon(menuItem: MenuItem) {
    val icon = menuItem.icon
    // When the item has no icon nothing is composed, and inside apply the names iconType, tint and
    // contentDescription refer to the icon's own properties.
    icon?.apply {
        val painter: Painter = when (iconType) {
            // RESOURCE icons need a non-null resId and BITMAP icons (below) a non-null bitmap,
            // because the !! throws a NullPointerException otherwise.
            IconType.RESOURCE -> painterResource(id = this.resId!!)
            IconType.URL -> rememberAsyncImagePainter(model = this.url)
            IconType.DRAWABLE -> rememberDrawablePainter(drawable = this.drawable)
            IconType.BITMAP -> BitmapPainter(image = this.bitmap!!.asImageBitmap())
        }

        val tintColor = tint
            ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT3
        // The 16dp end padding spaces the icon from what follows it, and weight 1f with fill =
        // false caps the icon at its share of the column's spare height without stretching it to
        // fill that share.
        Icon(
            painter = painter, contentDescription = contentDescription,
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f, fill = false),
            tint = tintColor
        )
    }
}
