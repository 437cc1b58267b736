/*
 * Groups a few icons into objects by category; two entries are FioriIcon wrappers of Material
 * icons.
 */
package com.sap.cloud.mobile.fiori.compose.theme.fioricompose.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.graphics.vector.ImageVector
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

// Fiori icons by group.

object Core {
    val ICON_HEART = FioriIcon(Icons.Filled.FavoriteBorder)
}

object CreateActions {
    val ICON_CENTER_ALIGN_TEXT = FioriIcon(Icons.Filled.Menu)
}

object Notification {
    /**
     * This is a plain ImageVector, not a FioriIcon like the other groups' entries.
     */
    val ICON_HEART_F: ImageVector = Icons.Filled.Favorite
}
