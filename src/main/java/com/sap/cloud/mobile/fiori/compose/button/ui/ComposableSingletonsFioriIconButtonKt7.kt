/*
 * Keeps a composable lambda that renders the accept drawable through Icon and forwards the given
 * modifier and tint color to it.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

internal object ComposableSingletonsFioriIconButtonKt7 {
    /**
     * Only the icon and its content description are fixed here; its size and color come from the
     * caller.
     */
    @GeneratedOrTest
    @JvmField
    val lambda15: @Composable (Modifier, Color) -> Unit = { modifier, tint ->
        Icon(
            painterResource(R.drawable.ic_sap_icon_accept),
            "icon button",
            modifier = modifier,
            tint = tint
        )
    }
}
