package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

/**
 * File-private, so this function does not clash with the identically named ones elsewhere in the
 * package.
 */
@Composable
private fun FioriIconButtonIcon(modifier: Modifier, tint: Color) {
    Icon(
        painter = painterResource(R.drawable.ic_sap_icon_accept),
        contentDescription = "icon button",
        modifier = modifier,
        tint = tint
    )
}
