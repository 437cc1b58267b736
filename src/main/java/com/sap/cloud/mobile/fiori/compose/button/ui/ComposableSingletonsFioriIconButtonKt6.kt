/*
 * Holds a composable lambda that takes a Modifier and a Color and draws the accept drawable as an
 * Icon, passing both arguments straight through.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

internal object ComposableSingletonsFioriIconButtonKt6 {
    /**
     * The caller's tint is applied to the drawable, and "icon button" is set as its content
     * description.
     */
    @GeneratedOrTest
    @JvmField
    val lambda14: @Composable (Modifier, Color) -> Unit = { modifier, tint ->
        Icon(
            painterResource(R.drawable.ic_sap_icon_accept),
            "icon button",
            modifier = modifier,
            tint = tint
        )
    }
}
