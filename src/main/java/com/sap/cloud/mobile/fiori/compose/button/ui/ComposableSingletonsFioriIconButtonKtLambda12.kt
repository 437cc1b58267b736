/*
 * Renders the accept drawable in a Material 3 Icon labelled "icon button" for accessibility. The
 * given modifier and tint go straight to the Icon, so the caller controls its layout and color.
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
fun ComposableSingletonsFioriIconButtonKtLambda12(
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
