/*
 * Returns a composable lambda that draws a menu item's icon inside a dropdown menu. The painter is
 * chosen by the icon's iconType. The tint falls back to the theme's T3 color when the icon has
 * none. The modifier is built in the menu's ColumnScope so that weight can be used.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

// Trailing icon of an overflow menu entry; nothing is drawn when the item has no icon.
internal fun OverflowActionMenuIconLambda(
    menuItem: MenuItem,
    thisDropdownMenu: ColumnScope,
): @Composable () -> Unit = {
    val icon = menuItem.icon
    if (icon != null) {
        Icon(
            painter = when (icon.iconType) {
                // The RESOURCE case requires resId to be set, because the !! throws when it is
                // null.
                IconType.RESOURCE -> painterResource(
                    id = icon.resId!!,
                )
                // The URL is loaded asynchronously through Coil, and the painter is remembered
                // across recompositions.
                IconType.URL -> rememberAsyncImagePainter(
                    model = icon.url,
                )
                IconType.DRAWABLE -> rememberDrawablePainter(
                    drawable = icon.drawable,
                )
                // The BITMAP case requires bitmap to be non-null, because the !! throws otherwise.
                IconType.BITMAP -> BitmapPainter(icon.bitmap!!.asImageBitmap())
            },
            contentDescription = icon.contentDescription,
            tint = icon.tint ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
            modifier = thisDropdownMenu.run {
                // Running in thisDropdownMenu's scope makes ColumnScope.weight resolvable. With
                // fill = false the icon may stay smaller than its share, where the text lambda
                // uses weight 2.
                Modifier
                    .padding(
                        end = 16.0.dp,
                    )
                    .weight(
                        weight = 1f,
                        fill = false,
                    )
            },
        )
    }
}
