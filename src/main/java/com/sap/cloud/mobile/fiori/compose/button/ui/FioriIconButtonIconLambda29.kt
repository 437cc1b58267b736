package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

/**
 * Private to this file, so the function of the same name in other files of this package does not
 * clash.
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
