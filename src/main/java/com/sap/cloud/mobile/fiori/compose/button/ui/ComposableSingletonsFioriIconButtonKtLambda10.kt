/*
 * Draws the accept drawable as a Material 3 Icon with a fixed "icon button" content description.
 * The caller supplies the modifier and tint, so the enclosing button decides the icon's size,
 * placement and color.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

@GeneratedOrTest
@Composable
fun ComposableSingletonsFioriIconButtonKtLambda10(
    modifier: Modifier,
    tint: Color
) {
    Icon(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_sap_icon_accept),
        contentDescription = "icon button",
        tint = tint
    )
}
