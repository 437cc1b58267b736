/*
 * Renders the accept drawable as an Icon, sized and tinted by whatever modifier and color the
 * caller passes in.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

/**
 * @suppress
 */
@GeneratedOrTest
@Composable
private fun FioriIconButtonLambda26(modifier: Modifier, color: Color) {
    // Nothing here is computed, since modifier and tint go straight through unchanged.
    Icon(
        painterResource(id = R.drawable.ic_sap_icon_accept),
        contentDescription = "icon button",
        modifier = modifier,
        tint = color
    )
}
