/*
 * Paints the accept icon, applying the modifier it receives and tinting the icon with the color it
 * is given, so the caller controls both layout and color.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R

/**
 * The accessibility description is a fixed text and does not change with the arguments.
 */
@Suppress("ktlint:standard:property-naming")
internal val FioriIconButtonLambda3: @Composable (modifier: Modifier, color: Color) -> Unit = { modifier, color ->
    Icon(
        painter = painterResource(id = R.drawable.ic_sap_icon_accept),
        contentDescription = "icon button",
        modifier = modifier,
        tint = color,
    )
}
