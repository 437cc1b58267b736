/*
 * Offers a few shared FioriIcon values: four wrap Material vector icons and one a drawable
 * resource of this library. Each is created once, when the object is first used.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** Ready-made Fiori icons. */
object FioriSymbols {
    val Edit = FioriIcon(Icons.Filled.Edit)
    val Favorite = FioriIcon(Icons.Filled.Favorite)
    val B_NOTE_25 = FioriIcon(Icons.Filled.Create)
    val L_ARROW_RIGHT_31 = FioriIcon(Icons.AutoMirrored.Filled.ArrowForward)
    /**
     * This is the only entry backed by a drawable resource rather than a Material vector.
     */
    val B_ATTACHMENT_25 = FioriIcon(R.drawable.ic_sap_icon_attachment)
}
