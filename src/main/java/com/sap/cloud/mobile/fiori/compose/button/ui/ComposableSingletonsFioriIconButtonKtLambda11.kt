/*
 * Shows the accept drawable through a Material 3 Icon whose content description is always "icon
 * button". Size and position come from the passed modifier, and color comes from the passed tint.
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
fun ComposableSingletonsFioriIconButtonKtLambda11(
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
