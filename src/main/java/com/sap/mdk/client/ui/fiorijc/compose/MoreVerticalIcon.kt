/*
 * Shows the Fiori vertical "more" icon with a fixed "More" content description, using the modifier
 * and tint the caller supplies.
 */
package com.sap.mdk.client.ui.fiorijc.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
fun MoreVerticalIcon(modifier: Modifier = Modifier, tint: Color) {
    Icon(
        painterResource(com.sap.cloud.mobile.fiori.compose.R.drawable.ic_sap_icon_more_vertical),
        contentDescription = "More",
        modifier = modifier,
        tint = tint
    )
}
