/*
 * Supplies a composable with the same body as lambda-22: the accept drawable drawn as an Icon,
 * sized and tinted by the caller.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

internal object ComposableSingletonsFioriIconButtonKt16 {
    /**
     * painterResource loads the painter during composition. Modifier and tint are forwarded
     * unchanged, so the caller sets both size and color.
     */
    @GeneratedOrTest
    val `lambda-23`: @Composable (Modifier, Color) -> Unit = { modifier, tint ->
        Icon(
            painter = painterResource(
                R.drawable.ic_sap_icon_accept,
            ),
            contentDescription = "icon button",
            modifier = modifier,
            tint = tint,
        )
    }
}
