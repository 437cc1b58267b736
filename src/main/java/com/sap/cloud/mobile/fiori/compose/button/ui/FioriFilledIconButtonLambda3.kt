/*
 * Draws the accept drawable as a Material3 Icon and leaves size, placement and color to the caller
 * through the modifier1 and tint parameters.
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
fun FioriFilledIconButtonLambda3(modifier1: Modifier, tint: Color) {
                // The caller's modifier1 and tint are passed through unchanged.
                Icon(
          painter = painterResource(id = R.drawable.ic_sap_icon_accept),
          contentDescription = "",
          modifier = modifier1,
          tint = tint,
        )
}
