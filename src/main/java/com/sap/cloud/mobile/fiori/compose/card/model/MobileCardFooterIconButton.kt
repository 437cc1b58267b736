package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * MobileCardFooterIconButton for passing in the necessary icon and other necessary information
 * toward footer icon button rendering.
 */
data class MobileCardFooterIconButton(
    val icon: FioriIcon? = null,
    val iconResId: Int? = null,
    val tint: Color? = null,
)
